/*
 * Bridges the pool SDK's PoolProxy contract onto the BelbeTor platform. Login, logout, pay, role
 * submission and activity lifecycle calls are forwarded to BelbeTorPlatform or BelbeTorSDK. A
 * single init listener registered in onCreate turns platform result codes into calls on the
 * inherited pool listeners. Tokens from login or account switching pass through loginCheck for
 * server verification. Paying first creates a server order and only then starts the platform
 * payment, reusing the role data stored by submitRoleData.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.platform.BelbeTorExitListener;
import com.belbetor.sdk.platform.BelbeTorInitListener;
import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;

import java.util.List;

/**
 * Adapter that maps the pool SDK calls onto the BelbeTor platform and turns its callbacks into pool
 * listener events.
 */
public class PoolProxyChannel extends PoolProxy {

	/**
	 * Lazily created singleton, shared by getInstance and the init callbacks, which report through
	 * its callBackListener.
	 */
	private static PoolProxyChannel instance = null;

	private Activity mContext;

	/**
	 * Last role passed to submitRoleData; pay reads its diamond and VIP values from it, so it
	 * stays null until a role has been submitted.
	 */
	private PoolRoleInfo mpoolRoleInfo;

	PoolProxyChannel() {

	}

	/**
	 * Local confirmation shown after the platform's exit flow; confirming reports 1 and cancelling
	 * reports -1 to the inherited exitDialogListener.
	 */
	private void exitDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("确定要退出游戏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitDialogListener.onDialogResult(1, "退出成功");
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitDialogListener.onDialogResult(-1, "取消退出");

			}
		});
		builder.show();
	}

	/**
	 * Double-checked locking: the outer test skips the lock once the instance exists, and the
	 * inner test keeps two threads that both passed the first test from creating two instances.
	 */
	public static PoolProxyChannel getInstance() {
		if (instance == null) {
			synchronized (PoolProxyChannel.class) {
				if (instance == null) {
					instance = new PoolProxyChannel();
				}
			}
		}
		return instance;
	}

	/**
	 * Packages a platform token for server verification: the user id becomes the open id, the app
	 * id goes into the other field and the timestamp is the current time in milliseconds. The
	 * custom string is whatever the latest login call stored, so a switched account reuses it.
	 */
	private void loginCheck(BelbeTorToken token) {
		String userId = token.getUserId();
		String tokenString = token.getToken();
		PoolSdkLog.logError("userid值:" + token.getUserId());
		PoolSdkLog.logError("token值:" + token.getToken());
		PoolSdkLog.logError("appid值:" + token.getAppId());
		PoolLoginInfo info = createLoginInfo();
		info.setToken(tokenString);
		info.setTimestamp("" + System.currentTimeMillis());
		info.setOpenId(userId);
		info.setCustom(loginCustomString);
		info.setUserName("");
		info.setOther(token.getAppId());
		// The verification result goes to the inherited loginListener, not to any callback in this
		// class.
		new PoolLoginChecker(info, loginListener).startCheck();
	}

	@Override
	public void getChannelParams() {

	}

	@Override
	public boolean hasChannelCenter(Activity activity) {
		return false;
	}

	@Override
	public boolean hasExitDialog() {
		return true;
	}

	@Override
	public boolean hasLogout() {
		return true;
	}

	@Override
	public boolean hasSwitchAccount() {
		return true;
	}

	@Override
	public void login(Activity activity, String loginCustomString) {
		// Kept so that loginCheck can attach it once the asynchronous platform login delivers a
		// token.
		this.loginCustomString = loginCustomString;
		BelbeTorPlatform.getInstance().login(activity);

	}

	@Override
	public void logout(Activity activity) {
		BelbeTorPlatform.getInstance().logout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BelbeTorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Activity mContext) {
		this.mContext = mContext;
		// The flag is set before the platform reports its init result, so it marks that init was
		// started, not that it succeeded.
		PoolSdkHelper.hasInit = true;
		BelbeTorPlatform.getInstance().init(mContext, new BelbeTorInitListener() {
			@Override
			public void onInitResult(int code, String msg) {
				// Platform code 1 maps to pool code 11 and code 2 maps to -11; any other code is
				// ignored.
				switch (code) {
				case 1:
					instance.callBackListener.poolSdkCallBack(11, "初始化成功");
					break;
				case 2:
					instance.callBackListener.poolSdkCallBack(-11, "初始化失败");
					break;
				default:
					break;
				}
			}

			@Override
			public void onLoginResult(int code, BelbeTorToken token) {
				// Only code 4 is treated as a successful login; any other code produces no pool
				// callback.
				if (code == 4) {
					// 登录成功
					loginCheck(token);
				}
			}

			@Override
			public void onLogout() {
				logoutListener.onLogoutSuccess();
			}

			@Override
			public void onPayResult(int code, String msg) {

				// Code 10 reports success, 11 reports failure with the platform message and 33
				// reports a cancel; any other code triggers no listener call.
				switch (code) {
				case 10:
					payListenter.onPaySuccess("支付成功");
					Log.d("payLog", "支付成功");
					break;
				case 11:
					payListenter.onPayFailed("支付失败", msg);
					Log.d("payLog", "支付失败");
					break;
				case 33:
					payListenter.onPayFailed("取消支付", " ");
					Log.d("payLog", "取消支付");
					break;
				}

			}

			@Override
			public void onProductQueryResult(
					List<BelbeTorProductQueryResult> results) {
			}

			// A switched account goes through the same verification as a fresh login.
			@Override
			public void onSwitchAccount(BelbeTorToken token) {
				loginCheck(token);
			}
		});
	}

	@Override
	public void onDestroy(Activity activity) {
		BelbeTorSDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		BelbeTorSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		BelbeTorSDK.getInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		BelbeTorSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
		Log.d("onRequest输出",requestCode+"+"+permissions);
	}

	@Override
	public void onRestart(Activity activity) {
		BelbeTorSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		BelbeTorSDK.getInstance().onResume();
	}

	@Override
	public void onStart(Activity activity) {
		BelbeTorSDK.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		BelbeTorSDK.getInstance().onStop();
	}

	@Override
	public void openChannelCenter(Activity activity) {

	}

	@Override
	public void pay(final Activity activity, final PoolPayInfo poolPayInfo) {
		// The order is created on the pool server first; the platform payment starts only from the
		// success callback, so a failed order never reaches the platform.
		new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl())	
				.createOrder(activity, new PoolPayOrderListener() {

					@Override
					public void onCreateOrderFailed(String message) {
						// The failure is passed on with the payment's custom string as its first
						// argument.
						if (payListenter != null) {
							payListenter.onPayFailed(poolPayInfo.getCustom(), message);
						}
					}

					@Override
					public void onCreateOrderSuccess(PoolPayOrderInfo orderInfo) {
						BelbeTorPayParams params = new BelbeTorPayParams();
						params.setBuyNum(1);
						// Integer.valueOf throws NumberFormatException if diamond, amount or role
						// level is not an integer string. This line also needs mpoolRoleInfo to be
						// set by an earlier submitRoleData call.
						params.setCoinNum(Integer.valueOf(mpoolRoleInfo.getDiamond()));
						// Carries the created order's query id through the platform payment, so
						// the platform's result can be matched to this order.
						params.setExtension(orderInfo.getQueryId());
						// The amount is multiplied by 100 before being handed over, so an amount
						// of "6" becomes a price of 600.
						params.setPrice(Integer.valueOf(poolPayInfo.getAmount())*100);
						params.setProductId(poolPayInfo.getProductID());
						params.setProductName(poolPayInfo.getProductName());
						params.setProductDesc(poolPayInfo.getProductDesc());
						params.setRoleId(poolPayInfo.getRoleID());
						params.setRoleLevel(Integer.valueOf(poolPayInfo.getRoleLevel()));
						params.setRoleName(poolPayInfo.getRoleName());
						params.setServerId(poolPayInfo.getServerID());
						params.setServerName(poolPayInfo.getServerName());
						params.setVip(mpoolRoleInfo.getVipLevel());
						params.setPayNotifyUrl(createPayUrl());
						BelbeTorPlatform.getInstance().pay(activity, params);
					}
				});
	}

	@Override
	public void showExitDialog(final Activity activity) {
		// The platform's exit flow runs first; only when it calls onGameExit does the local
		// confirmation dialog appear.
		BelbeTorPlatform.getInstance().exitGame(new BelbeTorExitListener() {
			
			@Override
			public void onGameExit() {
				exitDialog(activity);
			}
		});
	}

	@Override
	public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
		// Stored before any parsing below, so this role is kept for pay even if a later parse
		// throws.
		mpoolRoleInfo = poolRoleInfo;
		BelbeTorUserExtraData data = new BelbeTorUserExtraData();
		data.setMoneyNum(Integer.valueOf(poolRoleInfo.getDiamond()));	//元宝数量
		data.setRoleCreateTime(poolRoleInfo.getRoleCTime());	//角色创建时间
		data.setRoleID(poolRoleInfo.getRoleID());
		data.setRoleName(poolRoleInfo.getRoleName());
		data.setRoleLevel(poolRoleInfo.getRoleLevel());
		data.setRoleLevelUpTime(poolRoleInfo.getRoleChangeTime());
		// The server id must parse as an integer here, while the pay flow passes it on as a
		// string.
		data.setServerID(Integer.valueOf(poolRoleInfo.getServerID()));
		data.setServerName(poolRoleInfo.getServerName());
		// callType "2" maps to data type 2, "1" to 3 and "3" to 4; any other value leaves the data
		// type unset, and a null callType throws NullPointerException.
		String callType = poolRoleInfo.getCallType();
		if (callType.equals("2")) {	//创角
			data.setDataType(2);
			
		} else if (callType.equals("1")) {	//登录
			data.setDataType(3);
		} else if (callType.equals("3")) {	//升级
			data.setDataType(4);
		}
		BelbeTorPlatform.getInstance().submitExtraData(data);
	}

	@Override
	public void switchAccount(Activity activity) {
		BelbeTorPlatform.getInstance().switchAccount();

	}
}
