/*
 * U8 pay plugin that sends each payment to the PoolSDK singleton together with the activity U8SDK
 * currently holds.
 */
package com.dorvaza.sdk;

import android.app.Activity;

import com.rennotix.sdk.IPay;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.U8SDK;

/**
 * U8 支付插件（插件配置 pay）：支付交给 PoolSDK
 */
public class PoolPay implements IPay {

	/**
	 * U8SDK.newPlugin builds plugins by reflection through an (Activity) constructor, so this
	 * signature must stay.
	 */
	public PoolPay(Activity context) {
	}

	@Override
	public void pay(PayParams data) {
		PoolSDK.getInstance().pay(U8SDK.getInstance().getContext(), data);
	}
}
