package com.belbetor.sdk.log;

import android.content.Context;

/**
 * SDK logger over android.util.Log. It logs from class load on; destory() stops it and init()
 * starts it again.
 */
public class Log {

	private static volatile boolean enabled = true;

	public static void init(Context context) {
		enabled = true;
	}

	public static void destory() {
		enabled = false;
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (enabled) {
			android.util.Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			android.util.Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (enabled) {
			android.util.Log.e(tag, String.valueOf(msg), tr);
		}
	}
}
