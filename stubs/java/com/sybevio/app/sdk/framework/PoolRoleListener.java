// Stand-in for the pool aggregation SDK's role-data result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolRoleListener {
	void onRoleDataSuccess(String result);
}
