// Stand-in for the pool aggregation SDK's logout listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
	void onLogoutSuccess();
}
