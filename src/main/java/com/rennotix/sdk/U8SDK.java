/*
 * Process-wide singleton that getInstance creates on first use. init must run first: it stores the
 * activity, loads the developer parameters and the plugin class map from assets, and only then
 * initialises U8User and U8Pay. Plugin results arrive through onResult, onAuthResult, onLogout and
 * onForceRelogin, which post to the main thread and call every listener registered at that moment.
 * The lifecycle methods instead run on the calling thread and call each registered
 * ActivityCallbackAdapter in registration order.
 */
package com.rennotix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.belbetor.sdk.base.BelbeTorPluginFactory;
import com.rennotix.sdk.platform.U8InitListener;
import com.rennotix.sdk.plugin.U8Pay;
import com.rennotix.sdk.plugin.U8User;
import com.rennotix.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * U8 核心：保存当前 Activity、配置参数和插件配置，把 Activity 生命周期转给注册的
 * ActivityCallbackAdapter，并把插件的结果（onResult/onAuthResult/onLogout/onForceRelogin）
 * 在主线程转成 U8InitListener 回调。
 */
public class U8SDK {

	private static final String TAG = "U8SDK";
	/** U8 参数（SDKParams），交给用户插件 */
	private static final String DEVELOPER_CONFIG = "u8_developer_config.properties";
	/** 插件配置：键 user / pay，值为插件类名（需有 (Activity) 构造方法） */
	private static final String PLUGIN_CONFIG = "u8_plugin_config.properties";

	/**
	 * Created by the first getInstance call and never replaced afterwards.
	 */
	private static U8SDK instance;

	/**
	 * null until init or setContext runs; newPlugin passes it to plugin constructors, and PoolUser
	 * and PoolPay pass it on to PoolSDK.
	 */
	private FragmentActivity context;
	private SDKParams developInfo;
	/**
	 * Refilled on every init: clear then putAll means a second init replaces the earlier class map
	 * instead of merging with it.
	 */
	private Properties pluginInfo = new Properties();
	/**
	 * Bound to the main looper when the singleton is built, so posted work runs on the main thread
	 * whichever thread called getInstance first.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * Both lists reject null and repeats by equals, so registering the same listener twice still
	 * yields one callback per event.
	 */
	private List<U8InitListener> listeners = new ArrayList<U8InitListener>();
	private List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>(1);

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if (null == instance) {
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * 读取配置并创建插件（用户插件、支付插件）
	 */
	public void init(FragmentActivity activity) {
		this.context = activity;
		// Parameters and the plugin map are filled before U8User and U8Pay init run, so anything
		// those calls read via getSDKParams or newPlugin sees this activity's config.
		this.developInfo = new SDKParams(BelbeTorPluginFactory.loadAssetConfig(activity, DEVELOPER_CONFIG));
		this.pluginInfo.clear();
		this.pluginInfo.putAll(BelbeTorPluginFactory.loadAssetConfig(activity, PLUGIN_CONFIG));

		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public FragmentActivity getContext() {
		return context;
	}

	public void setContext(FragmentActivity context) {
		this.context = context;
	}

	/**
	 * 按插件配置里 type（user / pay）对应的类名，用其 (Activity) 构造方法创建插件。
	 * 没有配置或创建失败时返回 null。
	 */
	public Object newPlugin(String type) {
		// Example: with "user = com.dorvaza.sdk.PoolUser " in the map, trim drops the spaces,
		// Class.forName loads PoolUser and its (Activity) constructor gets the current context.
		String className = pluginInfo.getProperty(type);
		if (TextUtils.isEmpty(className)) {
			Log.e(TAG, "no plugin configured for " + type);
			return null;
		}
		try {
			Class<?> clazz = Class.forName(className.trim());
			return clazz.getConstructor(Activity.class).newInstance(context);
		} catch (Exception e) {
			// A missing class, a missing (Activity) constructor or an exception thrown by that
			// constructor all end here and yield null.
			Log.e(TAG, "create plugin " + className + " failed.", e);
			return null;
		}
	}

	public void setSDKListener(U8InitListener listener) {
		if (null != listener && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		if (null != callback && !activityCallbacks.contains(callback)) {
			activityCallbacks.add(callback);
		}
	}

	/**
	 * 执行到主线程
	 */
	public void runOnMainThread(Runnable runnable) {
		// Always queued, even when already on the main thread, so the runnable runs after the
		// current call returns rather than inline.
		mainThreadHandler.post(runnable);
	}

	/***************************************************************
	 * 插件结果
	 ***************************************************************/

	/**
	 * 1 初始化成功，2 初始化失败，5 登录失败，10/11/33/34/35 支付结果；
	 * 其他（0 无网络，4 渠道登录成功，登录结果走 onAuthResult）只记录日志。
	 */
	public void onResult(final int code, final String msg) {
		// Logged at once on the calling thread; listeners hear of it only when the posted runnable
		// runs.
		Log.d(TAG, "onResult.code:" + code + ";msg:" + msg);
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A copy is iterated so listeners added during a callback don't break the loop;
				// they only see later events.
				for (U8InitListener listener : new ArrayList<U8InitListener>(listeners)) {
					// For example onResult(10, msg) reaches onPayResult(10, msg), while
					// onResult(4, msg) reaches no listener.
					switch (code) {
					case 1:
					case 2:
						listener.onInitResult(code, msg);
						break;
					case 5:
						// Login failure carries no token, and msg is not passed on.
						listener.onLoginResult(5, null);
						break;
					case 10:
					case 11:
					case 33:
					case 34:
					case 35:
						listener.onPayResult(code, msg);
						break;
					default:
						break;
					}
				}
			}
		});
	}

	/**
	 * 登录验证结果：成功为 4（带 token），失败为 5
	 */
	public void onAuthResult(final UToken token) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (U8InitListener listener : new ArrayList<U8InitListener>(listeners)) {
					// A null token counts as failure, so each listener then gets onLoginResult(5,
					// null).
					if (token != null && token.isSuc()) {
						listener.onLoginResult(4, token);
					} else {
						listener.onLoginResult(5, null);
					}
				}
			}
		});
	}

	public void onLogout() {
		Log.d(TAG, "onLogout");
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (U8InitListener listener : new ArrayList<U8InitListener>(listeners)) {
					listener.onLogout();
				}
			}
		});
	}

	public void onForceRelogin() {
		Log.d(TAG, "onForceRelogin");
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (U8InitListener listener : new ArrayList<U8InitListener>(listeners)) {
					listener.onForceRelogin();
				}
			}
		});
	}

	/***************************************************************
	 * Activity 生命周期，转给注册的 ActivityCallbackAdapter
	 ***************************************************************/

	private List<ActivityCallbackAdapter> callbacks() {
		// A snapshot, so a callback that registers another adapter does not disturb the current
		// loop.
		return new ArrayList<ActivityCallbackAdapter>(activityCallbacks);
	}

	/**
	 * Lifecycle forwarding is synchronous, unlike the plugin results above.
	 */
	public void onStart() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onStart();
		}
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onDestroy();
		}
	}

	public void onRestart() {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onRestart();
		}
	}

	public void onNewIntent(Intent intent) {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onNewIntent(intent);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onWindowFocusChanged(hasFocus);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		for (ActivityCallbackAdapter callback : callbacks()) {
			callback.onRequestPermissionResult(requestCode, permissions, grantResults);
		}
	}
}
