// Stand-in for the pool aggregation SDK's order-creation client (outside code, not served); written
// from its caller in PoolProxyChannel.java only. Answers locally, with no network (the URL is only
// logged): a new, unique query id for a signed-in user (non-empty sdkUserId) and a whole, positive
// yuan amount; otherwise a failure. The answer reaches the listener later, on the main thread.
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicLong;

public class PoolPayCreateOrder {
	private static final AtomicLong SEQ = new AtomicLong();

	private final PoolPayInfo payInfo;
	private final String sdkUserId;
	private final String createOrderUrl;

	public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String createOrderUrl) {
		this.payInfo = payInfo;
		this.sdkUserId = sdkUserId;
		this.createOrderUrl = createOrderUrl;
	}

	public void createOrder(Activity activity, final PoolPayOrderListener listener) {
		final String failure = check();
		final String queryId = failure == null
				? sdkUserId + "-" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet()
				: null;
		PoolSdkLog.logInfo("create order at " + createOrderUrl + " for " + sdkUserId + ": "
				+ (failure == null ? queryId : failure));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure == null) {
					listener.onCreateOrderSuccess(new PoolPayOrderInfo(queryId));
				} else {
					listener.onCreateOrderFailed(failure);
				}
			}
		});
	}

	private String check() {
		if (TextUtils.isEmpty(sdkUserId)) {
			return "no user has signed in";
		}
		int amount;
		try {
			amount = Integer.parseInt(payInfo.getAmount());
		} catch (NumberFormatException e) {
			return "amount is not a whole number of yuan: " + payInfo.getAmount();
		}
		if (amount <= 0) {
			return "amount must be positive: " + amount;
		}
		return null;
	}
}
