/*
 * U8-side entry point whose network check is answered entirely by
 * BelbeTorSDKTools.isNetworkAvailable.
 */
package com.rennotix.sdk;

import android.content.Context;

import com.belbetor.sdk.BelbeTorSDKTools;

public class SDKTools {

	/**
	 * 当前是否有可用的网络连接（需要 ACCESS_NETWORK_STATE 权限）
	 */
	public static boolean isNetworkAvailable(Context context) {
		return BelbeTorSDKTools.isNetworkAvailable(context);
	}
}
