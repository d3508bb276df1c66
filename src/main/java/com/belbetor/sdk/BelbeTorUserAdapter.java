package com.belbetor.sdk;

import com.belbetor.sdk.verify.BelbeTorToken;

/**
 * Base of the user plug-in, named by key "user" in belbetor_plugin_config.properties and created
 * through its (Activity) constructor: supports nothing until a subclass overrides isSupportMethod,
 * and every call is a no-op until overridden.
 */
public class BelbeTorUserAdapter {

	public void login() {
	}

	public void logout(boolean isCallback) {
	}

	public void switchLogin() {
	}

	public void showAccountCenter() {
	}

	public void submitExtraData(BelbeTorUserExtraData extraData) {
	}

	public void exit() {
	}

	public void queryProducts() {
	}

	public void queryPreventAddictionInfo() {
	}

	/**
	 * Every server auth result, successful or not, before the game hears of it.
	 */
	public void onLoginCallback(BelbeTorToken token) {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
