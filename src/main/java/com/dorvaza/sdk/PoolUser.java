/*
 * U8 user plugin that forwards each login, logout, account switch, exit, role report and account
 * center call to the PoolSDK singleton. Building it registers the PoolSDK listener and then starts
 * PoolSDK init with U8SDK's parameters, so U8SDK.init must have loaded them first or init receives
 * null. Calls that need an activity use the one U8SDK currently holds.
 */
package com.dorvaza.sdk;

import android.app.Activity;

import com.rennotix.sdk.IUser;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;

/**
 * U8 用户插件（插件配置 user）：把 IUser 调用交给 PoolSDK。
 * 创建它就会启动聚合 SDK 的初始化。
 */
public class PoolUser implements IUser {

	public PoolUser(Activity context) {
		PoolSDK.getInstance().initListener();
		PoolSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Optional methods depend on what the channel offers, as reported by PoolSdkHelper; login
		// and submitExtraData always report true and any other name false, so
		// isSupportMethod("pay") returns false.
		if ("logout".equals(methodName)) {
			return PoolSdkHelper.hasLogout();
		} else if ("switchLogin".equals(methodName)) {
			return PoolSdkHelper.hasSwitchAccount();
		} else if ("showAccountCenter".equals(methodName)) {
			return PoolSdkHelper.hasChannelCenter();
		} else if ("exit".equals(methodName)) {
			return PoolSdkHelper.hasExitDialog();
		}
		return "login".equals(methodName) || "submitExtraData".equals(methodName);
	}

	@Override
	public void PerformAction(int paramInt) {
		PoolSdkLog.logInfo("PoolUser PerformAction not supported: " + paramInt);
	}

	@Override
	public void login() {
		PoolSDK.getInstance().login(U8SDK.getInstance().getContext());
	}

	@Override
	public void loginCustom(String params) {
		// 聚合 SDK 登录时总是使用固定的自定义串，这里的参数不用
		login();
	}

	@Override
	public void logout() {
		PoolSDK.getInstance().logout();
	}

	@Override
	public void switchLogin() {
		PoolSDK.getInstance().switchLogin();
	}

	@Override
	public void exit() {
		PoolSDK.getInstance().exitSDK();
	}

	@Override
	public boolean isShowBindingBtn() {
		// Always false: this plugin never asks for a binding button.
		return false;
	}

	@Override
	public void Service() {
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		PoolSDK.getInstance().submitExtraData(data);
	}

	@Override
	public void queryProducts() {
	}

	@Override
	public void queryAntiAddiction() {
	}

	@Override
	public void realNameRegister() {
	}

	@Override
	public String getGameSubKey() {
		return PoolSDK.getInstance().getGameSubKey();
	}

	@Override
	public void setupWithParams(String jsonData) {
		PoolSDK.getInstance().setupWithParams(jsonData);
	}

	@Override
	public boolean showAccountCenter() {
		// Checked again here so a call on a channel without an account center returns false
		// instead of calling channelCenter.
		if (!PoolSdkHelper.hasChannelCenter()) {
			return false;
		}
		PoolSDK.getInstance().channelCenter();
		return true;
	}

	@Override
	public void postGiftCode(String postCode) {
	}
}
