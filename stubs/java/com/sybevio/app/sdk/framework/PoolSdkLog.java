// Stand-in for the pool aggregation SDK's logger (outside code, not served); written from its
// callers in PoolSDK.java / PoolProxyChannel.java only. Writes to android.util.Log, tag "PoolSdk";
// info lines only while shown (setIsShowLog(true)), errors always.
package com.sybevio.app.sdk.framework;

import android.util.Log;

public class PoolSdkLog {
	private static final String TAG = "PoolSdk";

	private static volatile boolean showLog = false;

	private PoolSdkLog() {
	}

	public static void setIsShowLog(boolean show) {
		showLog = show;
	}

	public static void logInfo(String msg) {
		if (showLog) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
