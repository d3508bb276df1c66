// Stand-in for the pool aggregation SDK's entry point (outside code, not served); written from its
// callers in PoolSDK.java / PoolProxyChannel.java only. init reads the pool config, obtains the
// configured PoolProxy (config proxyclass) through its static getInstance() and forwards every call
// and lifecycle event to it with the activity given to init. The listeners are handed to the proxy's
// fields; login and logout listeners are wrapped so that the proxy's sdkUserId follows the signed-in
// user.
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class PoolSdkHelper {
	/** Set by the proxy once its onCreate has run. */
	public static boolean hasInit = false;

	private static Activity activity;
	private static PoolProxy proxy;
	private static PoolLogoutListener gameLogoutListener;

	private PoolSdkHelper() {
	}

	public static void init(Activity activity, PoolSDKCallBackListener listener) {
		PoolSdkHelper.activity = activity;
		PoolSdkConfig.readPoolSdkConfigData(activity);
		String proxyClass = PoolSdkConfig.getConfigByKey("proxyclass");
		PoolProxy p;
		try {
			if (TextUtils.isEmpty(proxyClass)) {
				throw new IllegalStateException("no proxyclass in " + PoolSdkConfig.CONFIG_ASSET);
			}
			Method getInstance = Class.forName(proxyClass).getMethod("getInstance");
			p = (PoolProxy) getInstance.invoke(null);
			if (p == null) {
				throw new IllegalStateException(proxyClass + ".getInstance() returned null");
			}
		} catch (Exception e) {
			PoolSdkLog.logError("cannot obtain the pool proxy " + proxyClass + ": " + e);
			listener.poolSdkCallBack(-11, "no pool proxy: " + e);
			return;
		}
		proxy = p;
		p.callBackListener = listener;
		p.logoutListener = trackLogout(p, gameLogoutListener);
		PoolSdkLog.logInfo("pool proxy " + proxyClass + ", game channel " + getGameChannelId());
		p.getChannelParams();
		p.onCreate(activity);
	}

	public static String getGameChannelId() {
		String id = PoolSdkConfig.getConfigByKey("gamechannelid");
		return id == null ? "" : id;
	}

	public static void setLogoutCallback(PoolLogoutListener listener) {
		gameLogoutListener = listener;
		if (proxy != null) {
			proxy.logoutListener = trackLogout(proxy, listener);
		}
	}

	public static void login(String loginCustomString, final PoolLoginListener listener) {
		final PoolProxy p = proxy;
		p.loginListener = new PoolLoginListener() {
			@Override
			public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
				p.sdkUserId = poolLoginInfo.getOpenID();
				listener.onLoginSuccess(poolLoginInfo);
			}

			@Override
			public void onLoginFailed(String msg) {
				p.sdkUserId = "";
				listener.onLoginFailed(msg);
			}
		};
		p.login(activity, loginCustomString);
	}

	public static void logout(Activity activity) {
		proxy.logout(activity);
	}

	public static void switchAccount(Activity activity) {
		proxy.switchAccount(activity);
	}

	public static void pay(PoolPayInfo payInfo, PoolPayListener listener) {
		proxy.payListenter = listener;
		proxy.pay(activity, payInfo);
	}

	public static void submitRoleData(PoolRoleInfo roleInfo, PoolRoleListener listener) {
		proxy.submitRoleData(activity, roleInfo);
		listener.onRoleDataSuccess("callType=" + roleInfo.getCallType() + " roleID=" + roleInfo.getRoleID()
				+ " serverID=" + roleInfo.getServerID());
	}

	public static boolean hasLogout() {
		return proxy != null && proxy.hasLogout();
	}

	public static boolean hasSwitchAccount() {
		return proxy != null && proxy.hasSwitchAccount();
	}

	public static boolean hasExitDialog() {
		return proxy != null && proxy.hasExitDialog();
	}

	public static boolean hasChannelCenter() {
		return proxy != null && proxy.hasChannelCenter(activity);
	}

	public static void openChannelCenter() {
		proxy.openChannelCenter(activity);
	}

	/** The proxy has no forum; the request is only logged. */
	public static void openForum() {
		PoolSdkLog.logInfo("openForum: this channel has no forum");
	}

	public static void showExitDialog(PoolExitDialogListener listener) {
		proxy.exitDialogListener = listener;
		proxy.showExitDialog(activity);
	}

	/** The game's own exit dialog was confirmed; the channel has nothing to close, so the game exits. */
	public static void exitGame(PoolExitListener listener) {
		PoolSdkLog.logInfo("exitGame");
		listener.onExitGame();
	}

	public static void onStart() {
		if (proxy != null) {
			proxy.onStart(activity);
		}
	}

	public static void onRestart() {
		if (proxy != null) {
			proxy.onRestart(activity);
		}
	}

	public static void onResume() {
		if (proxy != null) {
			proxy.onResume(activity);
		}
	}

	public static void onPause() {
		if (proxy != null) {
			proxy.onPause(activity);
		}
	}

	public static void onStop() {
		if (proxy != null) {
			proxy.onStop(activity);
		}
	}

	public static void onDestroy() {
		if (proxy != null) {
			proxy.onDestroy(activity);
		}
	}

	public static void onNewIntent(Intent intent) {
		if (proxy != null) {
			proxy.onNewIntent(activity, intent);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (proxy != null) {
			proxy.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (proxy != null) {
			proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		if (proxy != null) {
			proxy.onConfigurationChanged(newConfig);
		}
	}

	// The proxy has no hooks for the next four events; they are only logged.

	public static void onSaveInstanceState(Bundle outState) {
		PoolSdkLog.logInfo("onSaveInstanceState");
	}

	public static void onRestoreInstanceState(Bundle savedInstanceState) {
		PoolSdkLog.logInfo("onRestoreInstanceState");
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		PoolSdkLog.logInfo("onWindowFocusChanged " + hasFocus);
	}

	public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		PoolSdkLog.logInfo("onWindowAttributesChanged");
	}

	/** For tests: the open id of the signed-in pool user (the proxy's sdkUserId), "" when none. */
	public static String getSdkUserId() {
		return proxy == null || proxy.sdkUserId == null ? "" : proxy.sdkUserId;
	}

	private static PoolLogoutListener trackLogout(final PoolProxy p, final PoolLogoutListener listener) {
		return new PoolLogoutListener() {
			@Override
			public void onLogoutSuccess() {
				p.sdkUserId = "";
				if (listener != null) {
					listener.onLogoutSuccess();
				}
			}
		};
	}
}
