// Stand-in for the pool aggregation SDK's exit-dialog result listener (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

public interface PoolExitDialogListener {
	/** 1 = exit confirmed, -1 = cancelled. */
	void onDialogResult(int result, String msg);
}
