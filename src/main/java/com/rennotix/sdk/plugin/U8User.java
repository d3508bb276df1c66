/*
 * Creates the user plugin once through U8SDK.newPlugin and forwards login, logout, account center,
 * extra data and exit to it. Each forwarding method does nothing while no plugin is loaded, and
 * getGameSubKey then yields an empty string.
 */
package com.rennotix.sdk.plugin;

import android.util.Log;

import com.rennotix.sdk.IUser;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;

/**
 * 用户插件入口：持有插件配置 user 指定的 IUser 实现
 */
public class U8User {

	private static U8User instance;

	private IUser userPlugin;

	private U8User() {
	}

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	/**
	 * 创建用户插件；插件只创建一次（它的构造方法会启动渠道 SDK 初始化）
	 */
	public void init() {
		if (userPlugin != null) {
			Log.d("U8SDK", "user plugin already loaded");
			return;
		}
		// A failed load is reported to the game at once as init result 2. U8Pay.init only logs its
		// failure.
		Object plugin = U8SDK.getInstance().newPlugin("user");
		if (plugin instanceof IUser) {
			userPlugin = (IUser) plugin;
		} else {
			Log.e("U8SDK", "user plugin not loaded: " + plugin);
			U8SDK.getInstance().onResult(2, "user plugin not loaded");
		}
	}

	public boolean isSupport(String method) {
		// False both when no plugin is loaded and when the plugin lacks the named method.
		// U8Platform uses this to gate optional calls.
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void logout() {
		if (userPlugin != null) {
			userPlugin.logout();
		}
	}

	public void showAccountCenter() {
		if (userPlugin != null) {
			userPlugin.showAccountCenter();
		}
	}

	public void submitExtraData(UserExtraData data) {
		if (userPlugin != null) {
			userPlugin.submitExtraData(data);
		}
	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	public String getGameSubKey() {
		return userPlugin == null ? "" : userPlugin.getGameSubKey();
	}
}
