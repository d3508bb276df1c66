package com.rennotix.sdk;

/**
 * 支付插件接口
 */
public interface IPay {

	/**
	 * 支付
	 * @param data	支付参数
	 */
	public void pay(PayParams data);
}
