package com.belbetor.sdk.plugin;

import android.text.TextUtils;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.IJHToolsPay;
import com.belbetor.sdk.base.BelbeTorPluginFactory;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.verify.BelbeTorOrder;
import com.belbetor.sdk.verify.BelbeTorProxy;

/**
 * Front of the pay plug-in (config key "pay"). When BelbeTorSDK.isGetOrder(), the order is first
 * created on the BelbeTor server; its number becomes the pay params' order id and
 * onCreateOrderResult is reported before the plug-in pays. A pay that cannot start is reported
 * as pay failure (onResult 11).
 */
public class BelbeTorPay {

	private static final String TAG = "BelbeTorSDK";

	private static BelbeTorPay instance;

	private IJHToolsPay payPlugin;

	private BelbeTorPay() {
	}

	public static BelbeTorPay getInstance() {
		if (instance == null) {
			instance = new BelbeTorPay();
		}
		return instance;
	}

	/**
	 * Creates the pay plug-in; needs the SDK's activity to be set.
	 */
	public void init() {
		payPlugin = (IJHToolsPay) BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_PAY);
	}

	public void pay(final BelbeTorPayParams params) {
		if (payPlugin == null) {
			Log.e(TAG, "no pay plugin");
			BelbeTorSDK.getInstance().onResult(11, "pay plugin not found");
			return;
		}
		if (!BelbeTorSDK.getInstance().isGetOrder()) {
			payPlugin.pay(params);
			return;
		}
		int flag = BelbeTorProxy.getOrder(params, new AsyncResponseHandler() {
			@Override
			public void onAsyncSendRequest(int id) {
				Log.d(TAG, "create order ----> request " + id);
			}

			@Override
			public void onAsyncResponseSuccess(int id, String content) {
				onOrder(params, BelbeTorProxy.parseOrderResult(content));
			}

			@Override
			public void onAsyncCancel(int id) {
				onOrder(params, BelbeTorProxy.parseOrderResult(null));
			}

			@Override
			public void onAsyncException(int id, Exception exception) {
				onOrder(params, BelbeTorProxy.parseOrderResult(null));
			}
		});
		if (flag == -1) {
			// not signed in: no order was requested
			BelbeTorSDK.getInstance().onResult(11, "create order failed: not logged in");
		}
	}

	private void onOrder(BelbeTorPayParams params, BelbeTorOrder order) {
		if (TextUtils.isEmpty(order.getOrder())) {
			Log.e(TAG, "create order failed");
			BelbeTorSDK.getInstance().onResult(11, "create order failed");
			return;
		}
		Log.d(TAG, "create order ----> order no: " + order.getOrder());
		params.setOrderID(order.getOrder());
		BelbeTorSDK.getInstance().onCreateOrderResult(params);
		payPlugin.pay(params);
	}
}
