package com.belbetor.sdk;

import com.belbetor.sdk.verify.BelbeTorToken;

/**
 * Base for user plug-ins: supports nothing until a subclass overrides isSupportMethod, and every
 * call is a no-op until overridden.
 */
public class BelbeTorUserAdapter implements IJHToolsUser {

	@Override
	public void login() {
	}

	@Override
	public void logout(boolean isCallback) {
	}

	@Override
	public void switchLogin() {
	}

	@Override
	public void showAccountCenter() {
	}

	@Override
	public void submitExtraData(BelbeTorUserExtraData extraData) {
	}

	@Override
	public void exit() {
	}

	@Override
	public void queryProducts() {
	}

	@Override
	public void queryPreventAddictionInfo() {
	}

	@Override
	public void onLoginCallback(BelbeTorToken token) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
