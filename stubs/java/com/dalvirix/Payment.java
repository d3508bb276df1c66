// Stand-in for the Quick SDK's payment (outside code, not served); written from its caller in
// QuickProxySDK only. A payment answers unpaid (PayNotifier.onFailed) unless a test's own call to
// setAnswerPaidForTests(true) made it answer paid (onSuccess). Without a signed-in user it fails.
package com.dalvirix;

import android.app.Activity;
import android.util.Log;

import com.dalvirix.entity.GameRoleInfo;
import com.dalvirix.entity.OrderInfo;
import com.dalvirix.notifier.PayNotifier;

import java.util.concurrent.atomic.AtomicLong;

public class Payment {
	private static final String TAG = Platform.TAG;

	private static Payment instance;
	private static volatile boolean answerPaid = false;
	private static volatile OrderInfo lastOrderInfo;

	private final AtomicLong orderSeq = new AtomicLong();

	private Payment() {
	}

	public static synchronized Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
		lastOrderInfo = orderInfo;
		final PayNotifier notifier = Platform.getInstance().payNotifier();
		final String cpOrderID = orderInfo == null ? null : orderInfo.getCpOrderID();
		final String refusal;
		if (orderInfo == null) {
			refusal = "no order";
		} else if (User.getInstance().currentUser() == null) {
			refusal = "not logged in";
		} else if (orderInfo.getAmount() <= 0) {
			refusal = "invalid amount " + orderInfo.getAmount();
		} else if (!answerPaid) {
			refusal = "not paid";
		} else {
			refusal = null;
		}
		if (refusal != null) {
			Log.d(TAG, "pay " + cpOrderID + ": " + refusal);
			Platform.answer("pay", notifier, new Runnable() {
				@Override
				public void run() {
					notifier.onFailed(cpOrderID, refusal, "");
				}
			});
			return;
		}
		final String sdkOrderID = "Q" + System.currentTimeMillis() + "-" + orderSeq.incrementAndGet();
		Log.d(TAG, "pay " + cpOrderID + ": paid, sdk order " + sdkOrderID);
		Platform.answer("pay", notifier, new Runnable() {
			@Override
			public void run() {
				notifier.onSuccess(sdkOrderID, cpOrderID, orderInfo.getExtrasParams());
			}
		});
	}

	/** For tests only: true makes the following payments answer paid; false (default) unpaid. */
	public static void setAnswerPaidForTests(boolean paid) {
		answerPaid = paid;
	}

	/** For tests: the last OrderInfo handed to pay, or null. */
	public static OrderInfo getLastOrderInfo() {
		return lastOrderInfo;
	}
}
