package com.belbetor.sdk;

import com.belbetor.sdk.verify.BelbeTorToken;

/**
 * BelbeTor user plug-in, named by key "user" in belbetor_plugin_config.properties and created by
 * reflection through its (Activity) constructor. BelbeTorUser forwards a call only when
 * isSupportMethod answers true for the method's name; onLoginCallback is always forwarded.
 */
public interface IJHToolsUser {

	void login();

	void logout(boolean isCallback);

	void switchLogin();

	void showAccountCenter();

	void submitExtraData(BelbeTorUserExtraData extraData);

	void exit();

	void queryProducts();

	void queryPreventAddictionInfo();

	/**
	 * Every server auth result, successful or not, before the game hears of it.
	 */
	void onLoginCallback(BelbeTorToken token);

	boolean isSupportMethod(String methodName);
}
