// Stand-in for the pool aggregation SDK's exit-game listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolExitListener {
	void onExitGame();
}
