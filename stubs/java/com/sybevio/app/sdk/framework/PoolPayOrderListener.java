// Stand-in for the pool aggregation SDK's order-creation result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
	void onCreateOrderSuccess(PoolPayOrderInfo orderInfo);

	void onCreateOrderFailed(String message);
}
