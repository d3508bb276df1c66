package com.rennotix.sdk.platform;

import com.rennotix.sdk.ProductQueryResult;
import com.rennotix.sdk.verify.UToken;

import java.util.List;

/**
 * 游戏注册给 U8Platform 的回调，所有方法都在主线程调用
 */
public interface U8InitListener {

	/**
	 * 初始化结果：1 成功，2 失败
	 */
	public void onInitResult(int code, String msg);

	/**
	 * 登录结果：4 成功（带 token），5 失败（token 为 null）
	 */
	public void onLoginResult(int code, UToken token);

	/**
	 * 切换帐号并登录成功；失败时 token 为 null
	 */
	public void onSwitchAccount(UToken token);

	/**
	 * 支付结果：10 成功，11 失败，33 取消，34/35 其他支付状态
	 */
	public void onPayResult(int code, String msg);

	public void onProductQueryResult(List<ProductQueryResult> result);

	public void onLogout();

	/**
	 * 渠道帐号变化，游戏需要重新登录
	 */
	public void onForceRelogin();
}
