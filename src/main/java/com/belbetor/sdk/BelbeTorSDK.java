/*
 * BelbeTorSDK is a single process-wide object that ties the host Application and Activity to the
 * SDK plugins. onAppAttachBaseContext must run first. It loads the SDK parameters and metadata
 * that every config getter reads, and it builds the Application proxies from class names in the
 * metadata. init(activity) then starts the plugins. Lifecycle calls are forwarded to the
 * registered callbacks, and results are fanned out to the listener lists. A login or account
 * switch starts a server auth request, and only a successful token sets the stored user ID and
 * token.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbetor.sdk.analytics.BelbeTorAgent;
import com.belbetor.sdk.base.IJHToolsActivityCallback;
import com.belbetor.sdk.base.IJHToolsActivityEventCallback;
import com.belbetor.sdk.base.IJHToolsSDKActionListener;
import com.belbetor.sdk.base.IJHToolsSDKListener;
import com.belbetor.sdk.base.BelbeTorPluginFactory;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.platform.BelbeTorExitListener;
import com.belbetor.sdk.plugin.BelbeTorAnalytics;
import com.belbetor.sdk.plugin.BelbeTorDownload;
import com.belbetor.sdk.plugin.BelbeTorPay;
import com.belbetor.sdk.plugin.BelbeTorPush;
import com.belbetor.sdk.plugin.BelbeTorShare;
import com.belbetor.sdk.plugin.BelbeTorUser;
import com.belbetor.sdk.utils.DialogUtils;
import com.belbetor.sdk.verify.BelbeTorProxy;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可通过 BelbeTorSDK.getInstance() 获取 SDK 实例。
 * 
 */
public class BelbeTorSDK {

	/**
	 * Loaded in onAppAttachBaseContext and null before that; every config getter checks for null
	 * and falls back to 0, "", false or null.
	 */
	private BelbeTorSDKParams developInfo;
	/**
	 * Read in onAppAttachBaseContext; supplies the proxy Application class names and flags such as
	 * the push-plugin switch.
	 */
	private Bundle metaData;

	private String channelSdkId = "";
	/**
	 * Set only by onAuthResult from a successful token; cleared by onAppCreate, onTerminate,
	 * onSwitchAccount() and onLogout.
	 */
	private String sdkUserID = null;
	private BelbeTorToken tokenData = null;
	/**
	 * Stored by setPushDeviceToken and sent with the user ID after auth when the push-plugin
	 * metadata flag is set.
	 */
	private String pushDeviceToken = null;

	private static BelbeTorSDK instance;
	/**
	 * Current Activity, set by init or setContext; the auth progress dialog is built from it.
	 */
	private Activity context;
	private Application application;
	private static final String DEFAULT_PKG_NAME = "com.belbetor.sdk";
	private static final String APP_PROXY_NAME = "BELBETOR_APPLICATION_PROXY_NAME";
	private static final String APP_GAME_NAME = "BelbeTor_Game_Application";
	/**
	 * Bound to the main looper at construction, so runOnMainThread can be called from any thread.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	private List<IJHToolsSDKListener> listeners = new ArrayList<IJHToolsSDKListener>();
	private final List<IJHToolsSDKActionListener> actions = new ArrayList<IJHToolsSDKActionListener>();
	private List<IJHToolsActivityCallback> activityCallbacks = new ArrayList<IJHToolsActivityCallback>(1);
	/**
	 * Rebuilt on each onAppAttachBaseContext call; the other three lists only grow through their
	 * setters, which reject null and duplicates.
	 */
	private List<IJHToolsApplicationListener> applicationListeners = new ArrayList<IJHToolsApplicationListener>(2);

	private BelbeTorExitListener exitListener;

	private BelbeTorSDK() {

	}

	/**
	 * Creates the instance on first call; every later call returns that same object.
	 */
	public static BelbeTorSDK getInstance() {
		if (null == instance) {
			instance = new BelbeTorSDK();
		}
		return instance;
	}

	public BelbeTorSDKParams getSDKParams() {
		return developInfo;
	}

	public Bundle getMetaData() {
		return metaData;
	}

	public BelbeTorExitListener getExitListener() {
		return exitListener;
	}
	public void setExitListener(BelbeTorExitListener exitListener){
		this.exitListener = exitListener;
	}

	/**
	 * 获取子渠道标识
	 */
	public int getSubChannel() {
		// Like the numeric getters below, yields 0 both when parameters are not loaded yet and
		// when the key is absent.
		return (null != developInfo && developInfo.contains("BelbeTor_Sub_Channel") ? developInfo
				.getInt("BelbeTor_Sub_Channel"): 0);
	}

	/**
	 * 获取主渠道标识
	 */
	public int getCurrChannel() {
		return (null != developInfo && developInfo.contains("BelbeTor_Channel") ? developInfo
				.getInt("BelbeTor_Channel") : 0);
	}

	/**
	 * 获取 BelbeTor AppID
	 */
	public int getAppID() {
		return (null != developInfo && developInfo.contains("BELBETOR_APPID") ? developInfo
				.getInt("BELBETOR_APPID") : 0);
	}

	/**
	 * 获取 BelbeTor AppKey
	 */
	public String getAppKey() {
		return (null != developInfo && developInfo.contains("BELBETOR_APPKEY") ? developInfo
				.getString("BELBETOR_APPKEY") : "");
	}

	/**
	 * 获取平台分配的支付私钥
	 */
	public String getPayPrivateKey() {
		return (null != developInfo && developInfo.contains("BELBETOR_PAY_PRIVATEKEY") ? developInfo
				.getString("BELBETOR_PAY_PRIVATEKEY") : "");
	}

	/**
	 * 是否使用 服务器验证登录
	 */
	public boolean isAuth() {
		// Because getAuthURL falls back to the server URL, configuring only JHTOOLSSERVER_URL is
		// enough to turn on auth after login.
		return (!BelbeTorSDKTools.isNullOrEmpty(getAuthURL()));
	}

	/**
	 * 配置了 BELBETOR_PREPARE_ORDER 且订单地址不为空时，返回 true
	 */
	public boolean isGetOrder() {
		if (null != developInfo
				&& developInfo.contains("BELBETOR_PREPARE_ORDER")) {
			// Read as a boxed Boolean and null-checked before unboxing; a true flag with an empty
			// order URL still returns false.
			Boolean isBool = developInfo.getBoolean("BELBETOR_PREPARE_ORDER");
			return isBool != null && isBool
					&& !BelbeTorSDKTools.isNullOrEmpty(getOrderURL());
		}
		return false;
	}

	/**
	 * 获取 BELBETOR_ORDER_URL 配置的订单地址
	 */
	public String getOrderURL() {
		// No parameters loaded gives null, while loaded parameters without the key give "", so
		// callers see two different empty results.
		if (null == developInfo) {
			return null;
		}
		return (developInfo.contains("BELBETOR_ORDER_URL") ? developInfo
				.getString("BELBETOR_ORDER_URL") : "");
	}

	/**
	 * 获取服务器验证信息
	 */
	public String getAuthURL() {
		if (null == developInfo) {
			return null;
		}
		if (developInfo.contains("BELBETOR_AUTH_URL")) {
			return developInfo.getString("BELBETOR_AUTH_URL");
		}
		// Without BELBETOR_AUTH_URL, the base server URL is used as the auth URL. A missing
		// developInfo yields null rather than "".
		String serverURL = getBelbeTorServerURL();
		return BelbeTorSDKTools.isNullOrEmpty(serverURL) ? "" : serverURL;
	}

	/**
	 * 获取数据分析地址
	 */
	public String getAnalyticsURL() {
		// Uses the same fallback as getAuthURL: its own key first, then the trimmed server URL,
		// else "".
		if (null == developInfo) {
			return null;
		}
		if (developInfo.contains("BELBETOR_ANALYTICS_URL")) {
			return developInfo.getString("BELBETOR_ANALYTICS_URL");
		}
		String serverURL = getBelbeTorServerURL();
		return BelbeTorSDKTools.isNullOrEmpty(serverURL) ? "" : serverURL;
	}

	public String getBelbeTorServerURL() {
		String result = "";
		if (null != developInfo && developInfo.contains("JHTOOLSSERVER_URL")) {
			result = developInfo.getString("JHTOOLSSERVER_URL");
			if (BelbeTorSDKTools.isNullOrEmpty(result)) {
				result = "";
			} else {
				// Strips every trailing slash, not just one; for example, "host/api//" becomes
				// "host/api", so callers can append "/path" safely.
				while (result.endsWith("/")) {
					result = result.substring(0, result.length() - 1);
				}
			}
		}
		return result;
	}

	public boolean isUseBelbeTorAnalytics() {
		boolean result = false;
		if (null != developInfo && developInfo.contains("BELBETOR_ANALYTICS")) {
			String val = developInfo.getString("BELBETOR_ANALYTICS");
			// Only a case-insensitive "true" enables analytics; any other value, such as "1" or
			// "yes", counts as false.
			result = "true".equalsIgnoreCase(val);
		}
		return result;
	}
	
	/**
	 * 返回SDK 是否需要自己提供闪屏，从JHToolsSDK配置中读取
	 * @return true -- 支持SDK提供开屏  ；  false -- 不支持SDK提供开屏
	 */
	public boolean isSDKShowSplash() {
		if (null != developInfo && developInfo.contains("BELBETOR_SDK_SHOW_SPLASH")) {
			String val = developInfo.getString("BELBETOR_SDK_SHOW_SPLASH");
			return "true".equalsIgnoreCase(val);
		}
		return false;
	}
		
	public String getSDKVersionCode(){
		if(null != developInfo && developInfo.contains("BELBETOR_SDK_VERSION_CODE")){
			return developInfo.getString("BELBETOR_SDK_VERSION_CODE");
		}
		return "";
	}

	public void setSDKListener(IJHToolsSDKListener sdkListener) {
		// Null and already-registered listeners are ignored, so registering the same listener
		// twice does not deliver results twice.
		if (!listeners.contains(sdkListener) && null != sdkListener) {
			listeners.add(sdkListener);
		}
	}

	public void setActivityCallback(IJHToolsActivityCallback listener) {
		if (!activityCallbacks.contains(listener) && null != listener) {
			activityCallbacks.add(listener);
		}
	}
	
	public void setPushDeviceToken(String deviceToken){
		pushDeviceToken = deviceToken;
	}

    public Application getApplication(){
        return application;
    }

	public String getSDKUserID() {
		return sdkUserID;
	}

	public BelbeTorToken getBelbeTorToken() {
		return tokenData;
	}

	public String getChannelSdkId() {
		return channelSdkId;
	}

	void setChannelSdkId(String channelSdkId) {
		this.channelSdkId = channelSdkId;
	}

	/***************************************************************
	 * Application 代理相关接口
	 ***************************************************************/

	public void onAppCreate(Application app) {
		// Clears any auth state before notifying proxies; the proxies were built in
		// onAppAttachBaseContext, so that call must come first or none are notified.
		this.sdkUserID = null;
		this.tokenData = null;
		this.application = app;
		for (IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyCreate();
		}
	}

	public void onAppAttachBaseContext(Application app, Context context) {
		this.application = app;
		// MultiDex is installed before any other SDK classes are loaded, and Log is initialised
		// before the logging calls below.
		MultiDex.install(context);
		Log.init(context); // 初始化日志

		// Clearing first keeps a repeated attach from registering the same proxies twice.
		this.applicationListeners.clear();
		IJHToolsApplicationListener listener = null;

        // 加载配置文件
        BelbeTorPluginFactory.getInstance().loadPluginInfo(context);
        // 存储基础数据
        developInfo = BelbeTorPluginFactory.getInstance().getSDKParams(context);
        this.metaData = BelbeTorPluginFactory.getInstance().getMetaData(context);

        // 加载多个自定义Application
        if (this.metaData.containsKey(APP_PROXY_NAME)) {
            // Comma-separated class names; empty entries from "a,,b" or a trailing comma are
            // skipped, and names that fail to instantiate are dropped.
            String appproxylist = this.metaData.getString(APP_PROXY_NAME);
            String appNames[] = appproxylist.split(",");
            for (String aName : appNames) {
                if (TextUtils.isEmpty(aName)) {
                    continue;
                }
                Log.d("BelbeTorSDK", "add a new application listener:" + aName);
                listener = newApplicationInstance(app, aName);
                if (null != listener) {
                    applicationListeners.add(listener);
                }
            }
        }

		// 加载指定游戏的Application代理
		if (this.metaData.containsKey(APP_GAME_NAME)) {
			// The game proxy is appended after the listed ones, so it receives every proxy
			// callback last.
			String appName = this.metaData.getString(APP_GAME_NAME);
			listener = newApplicationInstance(app, appName);
			if (null != listener) {
				Log.e("BelbeTorSDK", "add a game application listener:" + appName);
				applicationListeners.add(listener);
			}
		}

		// Proxies get attachBaseContext in the order they were added.
		for (IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyAttachBaseContext(context);
		}
	}

	public void onAppConfigurationChanged(Application app, Configuration config) {
		for (IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyConfigurationChanged(config);
		}
	}

	/**
	 * Clears auth state and notifies proxies before Log is torn down, so proxies can still log
	 * during termination.
	 */
	public void onTerminate() {
		this.sdkUserID = null;
		this.tokenData = null;

		for (IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyTerminate();
		}

		Log.destory(); // 注销日志
	}

	/**
	 * Builds the proxy reflectively through its no-argument constructor; a leading "." is resolved
	 * against the default package, so ".MyApp" becomes "com.belbetor.sdk.MyApp"; a missing or
	 * non-instantiable class returns null.
	 */
	private IJHToolsApplicationListener newApplicationInstance(Application app, String className) {
		if (null != className && !BelbeTorSDKTools.isNullOrEmpty(className)) {
			// 以 "." 开头的类名相对于默认包名
			if (className.startsWith(".")) {
				className = DEFAULT_PKG_NAME + className;
			}
			Class<?> clazz = null;
			try {
				clazz = Class.forName(className);
				return (IJHToolsApplicationListener) clazz.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	public void init(Activity activity) {
		// Stored before the plugins start so they can reach it through getContext.
		this.context = activity;
		try {

			// The analytics agent starts only when enabled; the plugin inits below always run.
			if (isUseBelbeTorAnalytics()) {
				BelbeTorAgent.getInstance().init(activity);
			}

			BelbeTorPush.getInstance().init();
			BelbeTorUser.getInstance().init();
			BelbeTorPay.getInstance().init();
			BelbeTorShare.getInstance().init();
			BelbeTorAnalytics.getInstance().init();
			BelbeTorDownload.getInstance().init();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * 执行到主线程
	 */
	public void runOnMainThread(Runnable runnable) {
		if (null != mainThreadHandler) {
			// Posting queues the runnable, so it runs later even when the caller is already on the
			// main thread.
			mainThreadHandler.post(runnable);
		} else if (null != context) {
			context.runOnUiThread(runnable);
		}
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		if (this.context != context) {
			this.context = context;
		}
	}

	public void setSDKActionListener(IJHToolsSDKActionListener actionListener) {
		if (null != actionListener && !actions.contains(actionListener)) {
			actions.add(actionListener);
		}
	}

	/**
	 * SDK 内部使用
	 */
	public void onCreateOrderResult(BelbeTorPayParams o) {
		// Order results go to the action listeners in registration order.
		for (IJHToolsSDKActionListener action : actions) {
			action.onCreateOrderResult(o);
		}
	}

	/**
	 * SDK 内部使用
	 */
	public void onPurchaseResult(BelbeTorPayParams o) {
		for (IJHToolsSDKActionListener action : actions) {
			action.onPurchaseResult(o);
		}
	}

	public void onRoleLevelResult(BelbeTorUserExtraData o) {
		for (IJHToolsSDKActionListener action : actions) {
			action.onRoleLevelResult(o);
		}
	}

	public void onResult(int code, String msg) {
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onResult(code, msg);
		}
	}

	/**
	 * 登录成功，SDK 内部使用
	 */
	public void onLoginResult(String data) {
		// Game listeners get the raw login data first; the auth request follows only when an auth
		// URL is configured, and sdkUserID stays unset until that request succeeds.
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onLoginResult(data);
		}
		if (isAuth()) {
			startAuthTask(data);
		}
	}

	/**
	 * SDK 内部使用
	 */
	public void onSwitchAccount() {
		// State is cleared before listeners are notified, so they see no logged-in user.
		this.sdkUserID = null;
		this.tokenData = null;
		Log.e("BelbeTorSDK", "onSwitchAccount");
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onSwitchAccount();
		}
	}

	/**
	 * 切换账号，SDK 内部使用
	 */
	public void onSwitchAccount(String data) {
		// Unlike onSwitchAccount(), this keeps the previous user ID and token until the new auth
		// succeeds.
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onSwitchAccount(data);
		}
		if (isAuth()) {
			startAuthTask(data);
		}
	}

	/**
	 * 平台注销，SDK 内部使用
	 */
	public void onLogout() {
		this.sdkUserID = null;
		this.tokenData = null;
		Log.e("BelbeTorSDK", "onLogout");
		// Action listeners are told of the logout before the SDK listeners.
		for (IJHToolsSDKActionListener action : actions) {
			action.onLogoutResult();
		}
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onLogout();
		}
	}

	/**
	 * 登录or切换之后的鉴权回调
	 */
	private void onAuthResult(BelbeTorToken data) {
		// A failed token leaves the previous user ID and token in place, but both listener lists
		// still receive it.
		if (data.isSuccess()) {
			Log.e("BelbeTorSDK", "onAuthResult");
			this.sdkUserID = data.getChannelUserID();
			this.tokenData = data;
		}
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onAuthResult(data);
		}
		for (IJHToolsSDKActionListener sdkListener : actions) {
			sdkListener.onLoginResult(data);
		}

		Bundle b = getMetaData();
		// The default of false means an absent flag skips sending the push token.
		if (b != null && b.getBoolean("UMENG_PUSH_PLUGIN", false)) {
			BelbeTorProxy.pushDeviceToken(data.getUserId(), pushDeviceToken, "");
		}
	}

	public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onProductQueryResult(result);
		}
	}

	public void onPreventAddictionResult(BelbeTorVerify data) {
		for (IJHToolsSDKListener sdkListener : listeners) {
			sdkListener.onPreventAddictionResult(data);
		}
	}

	/**
	 * This and the lifecycle methods below forward the Activity event to every registered callback
	 * in registration order.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void onBackPressed() {

		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onBackPressed();
			}
		}
	}

	public void onCreate() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onCreate();
			}
		}
	}

	public void onStart() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onStart();
			}
		}
	}

	public void onPause() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onPause();
			}
		}
	}

	public void onResume() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onResume();
			}
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onNewIntent(newIntent);
			}
		}
	}

	public void onStop() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onStop();
			}
		}
	}

	public void onDestroy() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onDestroy();
			}
		}
	}

	public void onRestart() {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onRestart();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onConfigurationChanged(newConfig);
			}
		}
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				listener.onRequestPermissionResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * 只交给第一个 IJHToolsActivityEventCallback 处理
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				// Only the first callback that implements the event interface sees the event, and
				// its answer is returned; if none implements it, the result is false.
				if (listener instanceof IJHToolsActivityEventCallback) {
					return listener.dispatchKeyEvent(event);
				}
			}
		}
		return false;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		if (activityCallbacks != null) {
			for (IJHToolsActivityCallback listener : activityCallbacks) {
				if (listener instanceof IJHToolsActivityEventCallback) {
					return listener.dispatchTouchEvent(event);
				}
			}
		}
		return false;
	}

	/**
	 * Captured from the login JSON before auth; isSameUser compares it with the ID set by a
	 * successful auth.
	 */
	private String originalChannelUserId;

	/**
	 * 校验渠道登录返回的用户id 和鉴权后本地存放的用户id 是否一致
	 */
	public boolean isSameUser() {
		// TextUtils.equals treats two nulls as equal, so before any login both are null and this
		// returns true.
		return TextUtils.equals(originalChannelUserId, sdkUserID);
	}

	private void startAuthTask(String result) {
		Log.d("BelbeTorSDK", "BelbeTorSDK start Auth Task.");
		try {
			// "uid" takes priority over "userId"; if neither key is present, the previous value is
			// kept.
			JSONObject json = new JSONObject(result);
			if (json.has("uid")) {
				originalChannelUserId =json.optString("uid");
			}else if(json.has("userId")){
				originalChannelUserId =json.optString("userId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally {
			// The finally block sends the auth request with the raw string even when it is not
			// valid JSON.
			BelbeTorProxy.auth(result, new AuthTaskCallback());
		}
	}

	/**
	 * One instance is made per auth request; it turns request events into delayed show and dismiss
	 * messages for a progress dialog and passes the parsed token to onAuthResult.
	 */
	class AuthTaskCallback extends AsyncResponseHandler implements Handler.Callback {

		private static final int MSG_SHOW_PROGRESSBAR = 0;
		private static final int MSG_DISMISS_PROGRESSBAR = 1;

		private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
		/**
		 * Built eagerly from getContext(), so an Activity must already be set through init or
		 * setContext before auth starts.
		 */
		private final Dialog dialog = DialogUtils.createProgressBar(getContext(), "正在鉴权···"
		);

		public AuthTaskCallback() {
		}

		@Override
		public void onAsyncSendRequest(int resultCode) {
			sendShowProgressbarMessage();
		}

		@Override
		public void onAsyncResponseSuccess(int resultCode, String responseData) {
			sendDismissProgressbarMessage();

			BelbeTorToken token = BelbeTorProxy.parseAuthResult(responseData);
			// Parses the response into a token; onAuthResult stores it if successful and then
			// notifies both listener lists.
			onAuthResult(token);
		}

		@Override
		public void onAsyncCancel(int resultCode) {
			Log.d("BelbeTorSDK", "AuthTaskCallback ---> onAsyncCancel ");
			sendDismissProgressbarMessage();
			// Cancel and error both build a token from null, so listeners still receive an auth
			// result when the request does not complete.
			BelbeTorToken token = BelbeTorProxy.parseAuthResult(null);
			onAuthResult(token);
		}

		@Override
		public void onAsyncException(int resultCode, Exception ex) {
			Log.d("BelbeTorSDK", "AuthTaskCallback ---> onAsyncException ");
			sendDismissProgressbarMessage();
			BelbeTorToken token = BelbeTorProxy.parseAuthResult(null);
			onAuthResult(token);
		}

		// 请求超过 8 秒仍未返回时才显示进度框
		void sendShowProgressbarMessage() {
			// Removing pending messages first restarts the 8000 ms delay; a response arriving
			// sooner removes the show message, so the dialog never appears.
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESSBAR, 8000);
		}

		void sendDismissProgressbarMessage() {
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			// Dismissal is posted to the main-thread handler rather than done directly, so the
			// dialog is only touched on the main thread.
			mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSBAR);
		}

		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
			case MSG_SHOW_PROGRESSBAR: {
				dialog.show();
				break;
			}
			case MSG_DISMISS_PROGRESSBAR: {
				dialog.dismiss();
				break;
			}
			}
			// Returns true for every message, including unknown codes.
			return true;
		}
	}

}
