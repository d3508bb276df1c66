// Stand-in for the pool aggregation SDK's created order (outside code, not served); written from
// its callers in PoolSDK.java / PoolProxyChannel.java only.
package com.sybevio.app.sdk.framework;

/** An order made by PoolPayCreateOrder; only its query id is read. */
public class PoolPayOrderInfo {
	private final String queryId;

	PoolPayOrderInfo(String queryId) {
		this.queryId = queryId;
	}

	public String getQueryId() {
		return queryId;
	}
}
