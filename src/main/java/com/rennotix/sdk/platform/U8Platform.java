/*
 * Single entry point the game calls for the U8 SDK. Most operations post their work to the main
 * thread through U8SDK, which then reaches the user or pay plugin held by U8User and U8Pay. init
 * must run first to store the Activity and the U8InitListener. initSDK then builds the plugins,
 * and any exception it throws is reported back as init result 2. Optional user features are
 * forwarded only when the plugin reports support, so an unsupported call does nothing.
 */
package com.rennotix.sdk.platform;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.rennotix.sdk.HairScreenUtil;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.plugin.U8Pay;
import com.rennotix.sdk.plugin.U8User;

/**
 * 游戏调用的 U8 接口。操作都转到主线程，经 U8User / U8Pay 交给插件。
 */
public class U8Platform {

	private static final String TAG = "U8SDK";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static U8Platform instance;

	private U8Platform() {
	}

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	/**
	 * 在 Activity.onCreate 中调用：记下 Activity，注册游戏的回调
	 */
	public void init(FragmentActivity activity, U8InitListener callback) {
		// A null callback aborts the whole method, so the Activity is not stored either.
		if (callback == null) {
			Log.d(TAG, "U8InitListener must be not null.");
			return;
		}
		// The stored Activity is what isHairScreen later reads back through getContext.
		U8SDK.getInstance().setContext(activity);
		U8SDK.getInstance().setSDKListener(callback);
	}

	/**
	 * 游戏调用：读取配置、创建插件，渠道 SDK 开始初始化，结果经 onInitResult 返回
	 */
	public void initSDK(final FragmentActivity activity) {
		Log.d(TAG, "initSDK =========>");
		// Any exception from U8SDK.init is turned into onResult(2, message), the code the init
		// listener defines for failure.
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					U8SDK.getInstance().init(activity);
				} catch (Exception e) {
					Log.e(TAG, "init failed.", e);
					U8SDK.getInstance().onResult(2, e.getMessage());
				}
			}
		});
	}

	public void login(FragmentActivity activity) {
		Log.d(TAG, "login =========>");
		// Refreshes the stored Activity so the login runs against the one passed here, not the one
		// from init.
		U8SDK.getInstance().setContext(activity);
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				U8User.getInstance().login();
			}
		});
	}

	public void logout() {
		Log.d(TAG, "logout =========>");
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Before initSDK has created a plugin, isSupport is false, so logout is skipped
				// without any callback.
				if (U8User.getInstance().isSupport("logout")) {
					U8User.getInstance().logout();
				}
			}
		});
	}

	public void showAccountCenter() {
		Log.d(TAG, "showAccountCenter =========>");
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (U8User.getInstance().isSupport("showAccountCenter")) {
					U8User.getInstance().showAccountCenter();
				}
			}
		});
	}

	public void submitExtraData(final UserExtraData data) {
		Log.d(TAG, "submitExtraData =========>");
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				U8User.getInstance().submitExtraData(data);
			}
		});
	}

	/**
	 * 渠道有退出功能时交给渠道，否则回调 onGameExit 由游戏自己退出
	 */
	public void exitSDK(final U8ExitListener callback) {
		Log.d(TAG, "exitSDK =========>");
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// The channel's exit flow wins. onGameExit runs only when the channel cannot exit,
				// and with a null callback nothing happens at all.
				if (U8User.getInstance().isSupport("exit")) {
					U8User.getInstance().exit();
				} else if (callback != null) {
					callback.onGameExit();
				}
			}
		});
	}

	public void pay(FragmentActivity activity, final PayParams data) {
		Log.d(TAG, "pay =========>");
		// If no pay plugin was loaded, U8Pay reports code 11 through onResult instead of paying.
		U8SDK.getInstance().setContext(activity);
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				U8Pay.getInstance().pay(data);
			}
		});
	}

	/**
	 * 当前 Activity 的屏幕是否有刘海（凹口）
	 */
	public boolean isHairScreen() {
		// Returns false instead of failing when no Activity has been stored yet. This check runs
		// on the calling thread, not the main thread.
		FragmentActivity activity = U8SDK.getInstance().getContext();
		return activity != null && HairScreenUtil.isHairScreen(activity);
	}
}
