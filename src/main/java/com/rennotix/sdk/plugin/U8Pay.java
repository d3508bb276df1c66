/*
 * Creates the pay plugin once through U8SDK.newPlugin and forwards each purchase to it. When no
 * plugin is loaded, a purchase is answered with failure code 11.
 */
package com.rennotix.sdk.plugin;

import android.util.Log;

import com.rennotix.sdk.IPay;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.U8SDK;

/**
 * 支付插件入口：持有插件配置 pay 指定的 IPay 实现
 */
public class U8Pay {

	private static U8Pay instance;

	private IPay payPlugin;

	private U8Pay() {
	}

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void init() {
		// Repeated init calls keep the first plugin that loaded.
		if (payPlugin != null) {
			return;
		}
		Object plugin = U8SDK.getInstance().newPlugin("pay");
		// A null or non-IPay result leaves payPlugin null, so later pay calls report code 11
		// instead of throwing.
		if (plugin instanceof IPay) {
			payPlugin = (IPay) plugin;
		} else {
			Log.e("U8SDK", "pay plugin not loaded: " + plugin);
		}
	}

	public void pay(PayParams data) {
		if (payPlugin == null) {
			Log.e("U8SDK", "pay plugin not loaded, pay failed.");
			U8SDK.getInstance().onResult(11, "pay plugin not loaded");
			return;
		}
		payPlugin.pay(data);
	}
}
