/*
 * Wraps the BelbeTor SDK singleton behind one game-facing entry point and turns its raw listener
 * events into calls on a BelbeTorInitListener. init registers that listener, then starts the SDK.
 * Most other methods post their work to the main thread through runOnMainThread. Two fields link
 * separate calls: isSwitchAccount is set by the login or switch-account events and read when the
 * auth result arrives, and mPayParams is stored by pay and used when a payment-failure code comes
 * back.
 */
package com.belbetor.sdk.platform;

import android.app.Activity;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.base.IJHToolsSDKListener;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.plugin.BelbeTorPay;
import com.belbetor.sdk.plugin.BelbeTorUser;
import com.belbetor.sdk.verify.BelbeTorProxy;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

public class BelbeTorPlatform {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static BelbeTorPlatform instance = null;
	
	/**
	 * Chooses which game callback receives the next auth result: onSwitchAccount when true,
	 * onLoginResult when false.
	 */
	private boolean isSwitchAccount = false;

	private BelbeTorPlatform() {

	}

	public static BelbeTorPlatform getInstance() {
		if (instance == null) {
			instance = new BelbeTorPlatform();
		}

		return instance;
	}
	
	/**
	 * Holds the most recent order passed to pay; a second pay call replaces it before the first
	 * one's result arrives.
	 */
	private BelbeTorPayParams mPayParams;
	
	public void init(final Activity context, final BelbeTorInitListener callback) {
		// A null callback stops init early, so the SDK listener is never registered and the SDK is
		// never initialised.
		if (callback == null) {
			Log.d("BelbeTorSDK", "BelbeTorInitListener must be not null.");
			return;
		}
		
		try {
			// The listener is registered before init and onCreate run, so result codes raised
			// during startup already have a receiver.
			BelbeTorSDK.getInstance().setSDKListener(new IJHToolsSDKListener() {
				
				@Override
				public void onResult(final int code, final String msg) {
					Log.d("BelbeTorSDK", "onResult.code:" + code + ";msg:" + msg);
		            BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {
		            	@Override
		                public void run() {
		            		// Codes not listed here, such as 3, are dropped without reaching the
		            		// game callback.
		            		switch(code) {
		            		case 1:
		            			callback.onInitResult(1, msg);
		            			break;
		            		case 2:
		            			callback.onInitResult(2, msg);
		            			break;
		            		case 5:
		            			callback.onLoginResult(5, null);
		            			break;
		            		// For codes 10, 11, 33 and 34, the order saved by pay is queried
		            		// before the code is passed on, so the game learns of the failure and
		            		// a status check still starts.
		            		case 10:
		            		case 11:
		            		case 33:
		            		case 34:
		            			// 支付未成功，查询订单结果
		            			BelbeTorProxy.queryOrderResult(mPayParams);
		            			callback.onPayResult(code, msg);
		            			break;
		            		// Code 35 is forwarded without the order query.
		            		case 35:
		            			callback.onPayResult(35, msg);
		            			break;
		            		}
		                }
		            });
				}
				
				@Override
				public void onLogout() {
					BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							Log.d("BelbeTorSDK", "callback onLogout ======> onLogout");
							callback.onLogout();
						}
						
					});
				}

		        /**
		         * sdk登出回调 切换账号执行这个函数.
		         */
		        public void onSwitchAccount() {

					BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							// Switching account is reported to the game as a plain logout.
							callback.onLogout();
							Log.d("BelbeTorSDK",
									"callback onSwitchAccount ======> onLogout");
						}
						
					});
		        }

		        /**
		         * sdk登录成功回调 不用做处理,在onAuthResult中处理登录成功
		         * @param data 参数
		         */
		        public void onLoginResult(final String data) {
		        	Log.d("BelbeTorSDK", "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
		        	Log.d("BelbeTorSDK", data);
		        	// A normal login clears the flag, so its later auth result goes to
		        	// onLoginResult.
		        	isSwitchAccount = false;
		        }

		        /**
		         * 切换账号回调 不用做处理,在onAuthResult中处理登录成功
		         *
		         * @param data 参数
		         */
		        public void onSwitchAccount(String data) {
					Log.d("BelbeTorSDK", "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
					Log.d("BelbeTorSDK", data);
					// Set here and read in onAuthResult. For example, a switch followed by a
					// successful token calls callback.onSwitchAccount, while a failed token only
					// logs an error.
					isSwitchAccount = true;
		        }

				@Override
				public void onAuthResult(final BelbeTorToken authResult) {
					BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							// The user plugin stores the token before the game is told, whether
							// the auth succeeded or failed.
							BelbeTorUser.getInstance().onLoginCallback(authResult);
							if (isSwitchAccount) {
								if(authResult.isSuccess()) {
									Log.d("BelbeTorSDK", "callback ======> onSwitchAccount");
									callback.onSwitchAccount(authResult);
                                } else {
									Log.e("BelbeTorSDK", "switch account auth failed.");
                                }
							} else {
								Log.d("BelbeTorSDK", "callback ======> onLoginResult");
								
								// On a normal login, a failed token is reported as code 5 with no
								// token, and success as code 4 with the token.
								if (!authResult.isSuccess()) {
									callback.onLoginResult(5, null);
								} else {
									callback.onLoginResult(4, authResult);
								}
							}
							
						}
						
					});
				}

				/**
             	 * 商品查询回调结果.
             	 * @param result 参数
             	 */
				@Override
				public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
					// Unlike the other events, this result is not posted to the main thread; it
					// reaches the game on whatever thread the SDK calls from. A null list is only
					// logged.
					if(result == null) {
						Log.e("BelbeTorSDK", "product query result with null. ");
					} else {
						Log.d("BelbeTorSDK", "product query result:" + result.size());
						Log.d("BelbeTorSDK", "callback ======> onProductQueryResult");
						callback.onProductQueryResult(result);
					}
					
				}

				@Override
				public void onPreventAddictionResult(final BelbeTorVerify verify) {
					BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							// Only listeners that also implement BelbeTorInitV2Listener receive
							// anti-addiction results; a plain BelbeTorInitListener never sees
							// them.
							if(callback instanceof  BelbeTorInitV2Listener) {
								Log.d("BelbeTorSDK", "callback ======> onPreventAddictionResult");
								((BelbeTorInitV2Listener) callback).onPreventAddictionResult(verify);
							}
						}

					});
				}
			});
			
			// init must come before onCreate. An exception from either, or from listener
			// registration, goes to the catch below.
			BelbeTorSDK.getInstance().init(context);		
			
			BelbeTorSDK.getInstance().onCreate();
		} catch (Exception e) {
			// A startup failure is reported as init result 2, the same code the SDK uses for a
			// failed init.
			callback.onInitResult(2, e.getMessage());
			Log.e("BelbeTorSDK", "init failed.", e);
			e.printStackTrace();
		}
	}

	public void login(final Activity context) {
		Log.d("BelbeTorSDK", "login =========>");
		// The activity is stored before the posted login runs, so the login UI uses the caller's
		// activity.
		BelbeTorSDK.getInstance().setContext(context);
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BelbeTorUser.getInstance().login();
			}
			
		});
	}
	
	public void logout() {
		// Defaults to true; logout(false) passes false on to the user plugin instead.
		logout(true);
	}

	public void logout(final boolean isCallback) {
		Log.d("BelbeTorSDK", "logout =========> isCallback: " + isCallback);
        BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Logout, switch account and account center each do nothing if the user plugin
				// does not report support for that feature name.
				if (BelbeTorUser.getInstance().isSupport("logout")) {
					BelbeTorUser.getInstance().logout(isCallback);
				}
			}
			
		});
	}
	
	public void switchAccount() {
		Log.d("BelbeTorSDK", "switchAccount =========>");
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				if (BelbeTorUser.getInstance().isSupport("switchLogin")) {
					BelbeTorUser.getInstance().switchLogin();
				}
			}
		});
	}

	public void showAccountCenter() {
		Log.d("BelbeTorSDK", "showAccountCenter =========>");
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if(BelbeTorUser.getInstance().isSupport("showAccountCenter")) {
					BelbeTorUser.getInstance().showAccountCenter();
				}
			}

		});

	}

	public void submitExtraData(final BelbeTorUserExtraData data) {
		 Log.d("BelbeTorSDK", "submitExtraData =========>");
		 BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BelbeTorUser.getInstance().submitExtraData(data);
			}

		});
	}
	
	public void exitGame(final BelbeTorExitListener callback) {
		Log.d("BelbeTorSDK", "exitGame =========>");
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// When exit is supported, the listener is stored so the SDK can report the
				// outcome. Otherwise the game exits at once through onGameExit, or nothing happens
				// if callback is null.
				if (BelbeTorUser.getInstance().isSupport("exit")) {
					BelbeTorSDK.getInstance().setExitListener(callback);
					BelbeTorUser.getInstance().exit();
				} else if (callback != null) {
					callback.onGameExit();
				}
			}
		});
	}

	public void pay(final Activity context, final BelbeTorPayParams data) {
		Log.d("BelbeTorSDK", "pay =========>");
		// The order is saved before the pay call is posted, so a failure code arriving later can
		// query this same order.
		mPayParams = data;
		BelbeTorSDK.getInstance().setContext(context);
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BelbeTorPay.getInstance().pay(data);
			}
		});
	}
	
	public void queryProducts(Activity context) {
		Log.d("BelbeTorSDK", "queryProducts =========>");
		BelbeTorSDK.getInstance().setContext(context);
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				BelbeTorUser.getInstance().queryProducts();
			}
		});
	}

	public void queryPreventAddictionInfo() {
		Log.d("BelbeTorSDK", "queryPreventAddictionInfo =========>");
		BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BelbeTorUser.getInstance().queryPreventAddictionInfo();
			}
		});
	}
}
