// Stand-in for the pool aggregation SDK's channel-proxy base class (outside code, not served);
// written from its subclass PoolProxyChannel.java only. PoolSdkHelper fills the listener fields
// before the matching call and sets sdkUserId from each passed login check.
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

public abstract class PoolProxy {
	protected PoolSDKCallBackListener callBackListener;
	protected PoolLoginListener loginListener;
	protected PoolLogoutListener logoutListener;
	protected PoolPayListener payListenter;
	protected PoolExitDialogListener exitDialogListener;
	/** The custom string of the latest login call. */
	protected String loginCustomString;
	/** The open id of the last passed login check; "" when nobody is signed in. */
	protected String sdkUserId = "";

	public PoolProxy() {
	}

	/** A new login info with the user type of this channel (config sdksimplename). */
	protected PoolLoginInfo createLoginInfo() {
		PoolLoginInfo info = new PoolLoginInfo();
		info.setUserType(PoolSdkConfig.getConfigByKey("sdksimplename"));
		return info;
	}

	/** The pool server's create-order URL for this game channel (config poolserverurl). */
	protected String createPayCreateOrderUrl() {
		return poolServerUrl() + "/order/create/" + PoolSdkHelper.getGameChannelId();
	}

	/** The pool server's pay-notify URL for this channel and game channel (config poolserverurl). */
	protected String createPayUrl() {
		String channel = PoolSdkConfig.getConfigByKey("sdksimplename");
		return poolServerUrl() + "/pay/notify/" + (channel == null ? "" : channel) + "/"
				+ PoolSdkHelper.getGameChannelId();
	}

	private static String poolServerUrl() {
		String url = PoolSdkConfig.getConfigByKey("poolserverurl");
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		PoolSdkLog.logInfo("proxy onConfigurationChanged " + newConfig);
	}

	public abstract void getChannelParams();

	public abstract boolean hasChannelCenter(Activity activity);

	public abstract boolean hasExitDialog();

	public abstract boolean hasLogout();

	public abstract boolean hasSwitchAccount();

	public abstract void login(Activity activity, String loginCustomString);

	public abstract void logout(Activity activity);

	public abstract void switchAccount(Activity activity);

	public abstract void pay(Activity activity, PoolPayInfo poolPayInfo);

	public abstract void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo);

	public abstract void showExitDialog(Activity activity);

	public abstract void openChannelCenter(Activity activity);

	public abstract void onCreate(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
