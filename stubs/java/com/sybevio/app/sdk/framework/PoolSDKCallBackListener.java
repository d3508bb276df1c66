// Stand-in for the pool aggregation SDK's init result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolSDKCallBackListener {
	/** 11 = init success, -11 = init failure. */
	void poolSdkCallBack(int code, String msg);
}
