// Stand-in for the pool aggregation SDK's login result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
	void onLoginSuccess(PoolLoginInfo poolLoginInfo);

	void onLoginFailed(String msg);
}
