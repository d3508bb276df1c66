// Stand-in for the pool aggregation SDK's pay result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
	void onPaySuccess(String orderId);

	void onPayFailed(String errorCode, String errorMsg);
}
