package com.belbetor.sdk.plugin;

import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.BelbeTorUserAdapter;
import com.belbetor.sdk.base.BelbeTorPluginFactory;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.verify.BelbeTorToken;

/**
 * Front of the user plug-in (config key "user"). A call reaches the plug-in only when the
 * plug-in supports the method of the same name; onLoginCallback always reaches it.
 */
public class BelbeTorUser {

	private static final String TAG = "BelbeTorSDK";

	private static BelbeTorUser instance;

	private BelbeTorUserAdapter userPlugin;

	private BelbeTorUser() {
	}

	public static BelbeTorUser getInstance() {
		if (instance == null) {
			instance = new BelbeTorUser();
		}
		return instance;
	}

	/**
	 * Creates the user plug-in; needs the SDK's activity to be set.
	 */
	public void init() {
		userPlugin = (BelbeTorUserAdapter) BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_USER);
	}

	public boolean isSupport(String method) {
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login() {
		if (check("login")) {
			userPlugin.login();
		}
	}

	public void logout(boolean isCallback) {
		if (check("logout")) {
			userPlugin.logout(isCallback);
		}
	}

	public void switchLogin() {
		if (check("switchLogin")) {
			userPlugin.switchLogin();
		}
	}

	public void showAccountCenter() {
		if (check("showAccountCenter")) {
			userPlugin.showAccountCenter();
		}
	}

	public void submitExtraData(BelbeTorUserExtraData extraData) {
		if (check("submitExtraData")) {
			userPlugin.submitExtraData(extraData);
		}
	}

	public void exit() {
		if (check("exit")) {
			userPlugin.exit();
		}
	}

	public void queryProducts() {
		if (check("queryProducts")) {
			userPlugin.queryProducts();
		}
	}

	public void queryPreventAddictionInfo() {
		if (check("queryPreventAddictionInfo")) {
			userPlugin.queryPreventAddictionInfo();
		}
	}

	/**
	 * Each server auth result, before the game's callback.
	 */
	public void onLoginCallback(BelbeTorToken token) {
		if (userPlugin != null) {
			userPlugin.onLoginCallback(token);
		}
	}

	private boolean check(String method) {
		if (isSupport(method)) {
			return true;
		}
		Log.d(TAG, "user plugin does not support " + method);
		return false;
	}
}
