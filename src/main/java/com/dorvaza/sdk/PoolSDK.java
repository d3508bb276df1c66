/*
 * Connects a game's U8SDK layer to a PoolSdkHelper channel SDK through one shared instance that
 * initializes the channel, logs in, pays, submits role data, logs out, switches accounts, shows
 * exit prompts and forwards activity lifecycle events. Initialization finishes only once both the
 * channel's init callback and the game's initSDK call have arrived; OnStartGame joins the two, and
 * a login requested earlier is replayed at that point. A login result passes through loginSucc,
 * optionally through a server round-trip in LoginSwitch that remaps the account, and ends in
 * OnLoginCall, which hands a UToken to U8SDK. The callbacks share mutable fields (state,
 * isLogined, newOpenId and channel-specific flags), and many branches depend on the channel name
 * that isChannel reads from config. bSdkInited is set only from the init callback registered in
 * initPool, which only initListener calls, so initListener must run for initialization to ever
 * finish.
 */
package com.dorvaza.sdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolExitListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.rennotix.sdk.ActivityCallbackAdapter;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.SDKParams;
import com.rennotix.sdk.SDKTools;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.verify.UToken;
import com.dorvaza.sdk.helper.GameUtil;
import com.dorvaza.sdk.helper.HttpHelper;
import com.dorvaza.sdk.helper.http.HttpResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoolSDK {
	/**
	 * Declaration order matters: isInited and login compare ordinals, so StateLogin and
	 * StateLogined also count as initialized.
	 */
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	};

	// 渠道标识符
	private static String CN_DUOQU="";
	private static String CN_HAOYU="";
	private static String CN_TANWAN="tanwan";
	
	/**
	 * Moves to StateIniting in initSDK, StateInited in OnStartGame or after a failed login,
	 * StateLogin when a login starts and StateLogined in OnLoginCall; a failed channel init resets
	 * it to StateDefault.
	 */
	private SDKState state = SDKState.StateDefault;
	/**
	 * Set when login is called before initialization; OnStartGame clears it and runs the login
	 * once init completes.
	 */
	private boolean loginAfterInit = false;
	/**
	 * For the CN_HAOYU channel, isDelay marks a stored relogin result and isGame marks a stored
	 * first login; the next login() call replays yisouPoolLoginInfo instead of opening the channel
	 * login again.
	 */
	private boolean isDelay = false;
	private boolean isGame = false;
	/**
	 * Gates relogin detection in onLoginSuccess and whether the logout callback forwards to U8SDK.
	 */
	private boolean isLogined = false;

	private PoolLoginInfo yisouPoolLoginInfo = null;
	
	private static PoolSDK instance;

	private FragmentActivity context;
	/**
	 * The openID of the last login reported to U8SDK, used to tell whether a later login success
	 * belongs to a different account.
	 */
	private String newOpenId = "";
	private boolean bSdkInited = false; // 聚合sdk是否已初始化完成
	private boolean bGameStartInit = false; // 游戏调用是否已经开始初始化sdk
	private  boolean bSwitchAccount = false;  //是否是可以切换账号的渠道

	/**
	 * Request code passed with the write-settings intent in writeSetting.
	 */
	private static int REQUEST_CODE_WRITE_SETTINGS = 1020;
	private boolean requirePermission = true;
	
	private PoolSDK() {
	};

	// 渠道密钥 - 由setupWithParams设置
	private String mChannelKey = "";
	private String currSdkName = "";

	/**
	 * Created lazily on the first call; each later call returns the same object, so all fields act
	 * as process-wide state.
	 */
	public static PoolSDK getInstance() {
		if (instance == null) {
			instance = new PoolSDK();
		}
		return instance;
	}

	/**
	 * Looks a resource up by name in the app's own package; Resources.getIdentifier returns 0 when
	 * no such resource exists.
	 */
	private int getResIdByName(String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	/**
	 * Requests the phone-state and APN permissions first, then starts channel init, whose callback
	 * completes the init half that OnStartGame waits for.
	 */
	private void initPool() {
		PoolSdkLog.logInfo("__start init pool:" + context);
		toRequetPermission(Manifest.permission.READ_PHONE_STATE);

		toRequetPermission(Manifest.permission.WRITE_APN_SETTINGS);


		PoolSdkHelper.init(context, new PoolSDKCallBackListener() {
			
			@Override
			public void poolSdkCallBack(int code, String msg) {
				PoolSdkLog.logInfo("callback: code:" + code + "msg:" + msg);
				// Code 11 is logged as success and -11 as failure; every other code is also
				// treated as failure and reported to U8SDK with result 2.
				switch (code) {
				case 11:
					PoolSdkLog.logInfo("pool sdk init success");
					state = SDKState.StateInited;
					bSdkInited = true;
					OnStartGame();
					break;
				case -11:
					PoolSdkLog.logInfo("pool sdk init faild");
					state = SDKState.StateDefault;
					U8SDK.getInstance().onResult(2, "__init fail");
					break;
				default:
					state = SDKState.StateDefault;
					U8SDK.getInstance().onResult(2,
							"pool sdk init failed. default");
					break;
				}
			}
		});
	}

	/**
	 * A second call while state is StateIniting returns at once, so the logout listener is
	 * registered only once per init attempt.
	 */
	public void initSDK(FragmentActivity context) {
		if (state == SDKState.StateIniting) {
			return;
		}
		state = SDKState.StateIniting;

		// This listener forwards a channel logout to U8SDK only while isLogined is true; logout()
		// and switchLogin() clear that flag before they call PoolSdkHelper.logout.
		PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {

			@Override
			public void onLogoutSuccess() {
				PoolSdkLog.logInfo("PoolSdk logout callback");
				if (isLogined) {
					PoolSdkLog.logInfo("PoolSdk call onlogout");
					U8SDK.getInstance().onLogout();
				}
			}
		});
		
		PoolSdkLog.setIsShowLog(true);

		// Marks the game side as ready; OnStartGame finishes init only if the channel callback has
		// already set bSdkInited, otherwise the later callback finishes it.
		bGameStartInit = true;
		OnStartGame();
	}

	/**
	 * Takes the context from U8SDK before delegating, so context is set even if initListener has
	 * not run yet.
	 */
	public void initSDK(SDKParams sdkParams) {
		context = U8SDK.getInstance().getContext();
		parseSDKParams(sdkParams);
		initSDK(this.context);
	}

	private void parseSDKParams(SDKParams sdkParams) {
	}

	/**
	 * True in StateInited, StateLogin and StateLogined.
	 */
	public boolean isInited() {
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	/**
	 * Control flow: initialize first if needed, check the network, then either replay a stored
	 * CN_HAOYU result or open the channel login UI.
	 */
	public void login(FragmentActivity context) {	

		// Defers the login rather than failing; OnStartGame calls login again once both init
		// halves are done.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK(context);
			return;
		}

		// Result 0 is reported and no login is attempted while the network is down.
		if (!SDKTools.isNetworkAvailable(context)) {
			U8SDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}

		PoolSdkLog.logInfo("PoolSdk call login");
		// The catch below also catches the InterruptedException from sleep; any exception here is
		// only printed, with no result sent to U8SDK.
		try {
			Thread.sleep(1000);
			state = SDKState.StateLogin;

			// The two stored results are consumed once: each flag is cleared before loginSucc
			// runs, so the following login() goes to PoolSdkHelper.login.
			if (isChannel(CN_HAOYU)) {
				if (isDelay && yisouPoolLoginInfo != null) {
					Log("===isDelay===1==" + isDelay);
					isDelay = false;
					loginSucc(yisouPoolLoginInfo);
					return;
				}

				if (isGame && yisouPoolLoginInfo != null) {
					Log("===isGame===1==" + isGame);
					isGame = false;
					loginSucc(yisouPoolLoginInfo);
					return;
				}
			}

			// The listener can fire again later for the same session, for example after the
			// channel switches accounts, which the isLogined branch handles.
			PoolSdkHelper.login("PoolSdk PoolLoginListener", new PoolLoginListener() {

				@Override
				public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
					// A success while already logged in is treated as a possible account change,
					// not a fresh login.
					if(isLogined){
						
	                	boolean isnewOpenId;

	                	// Example: newOpenId "u1" with an incoming openID "u2" gives isnewOpenId
	                	// true, which leads to a forced relogin.
	                	if(!newOpenId.equals(poolLoginInfo.getOpenID())){
	                		isnewOpenId = true;
	                	}else{
	                		isnewOpenId = false;
	                	}
	                	
	                	System.out.println("newOpenId  = "+newOpenId);
	                	System.out.println("poolLoginInfo.getOpenID()  = "+poolLoginInfo.getOpenID());
	                	System.out.println("isnewOpenId  = "+isnewOpenId);
	                	System.out.println("isChannel  = "+isChannel(CN_HAOYU));
	                	
	                	// On CN_HAOYU a repeat success for the same account is ignored; on every
	                	// other channel any repeat success forces a relogin.
	                	if(isChannel(CN_HAOYU) && !isnewOpenId){
	                	
	                	}else{
	                		PoolSdkLog.logInfo("PoolSdk call relogin");
		                	isLogined = false;
		                	// Keeps the new login so the login() that follows onForceRelogin can
		                	// replay it through the isDelay branch.
		                	if(isChannel(CN_HAOYU)){
		                		isDelay = true;
		                		yisouPoolLoginInfo = poolLoginInfo;
		                		Log("");
		                	}
		                	newOpenId = poolLoginInfo.getOpenID();
		                	U8SDK.getInstance().onForceRelogin();
	                	}             	
	                	
	                }else{
	                	// First success in this session.
	                	isLogined = true;

	                	if(isChannel(CN_HAOYU)){
	                		isGame = true;
	                		yisouPoolLoginInfo = poolLoginInfo;
	                		Log("");
	                	}
	                	loginSucc(poolLoginInfo); 
	                }
				}
				@Override
				public void onLoginFailed(String msg) {
					// Returning to StateInited lets a later login() call get past the init check
					// and try again.
					System.out.println(""+msg);
					state = SDKState.StateInited;
					U8SDK.getInstance().onResult(5, msg);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only API 23 and above have runtime permissions; the request uses code 1, and its result
	 * reaches PoolSdkHelper through onRequestPermissionResult in initListener.
	 */
	private void toRequetPermission(String permission) {
		Log("PoolSDK===toRequetPermission==" + permission);
		if(Build.VERSION.SDK_INT >= 23) {
			
		   if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			   context.requestPermissions(new String[] {permission},1);
		   }
		}   		
	}

	/**
	 * bSwitchAccount comes only from setupWithParams; without that call every login goes straight
	 * to OnLoginCall with bSwitchSuc false.
	 */
	private void loginSucc(PoolLoginInfo poolLoginInfo) {

		if(isChannel(CN_HAOYU)) {
			isGame = true;
		}

		if(bSwitchAccount) {
			LoginSwitch(poolLoginInfo);

			Log("PoolSDK===loginSucc==bSwitchAccount为true");
		} else {
		
			OnLoginCall(poolLoginInfo,false);
			
			Log("PoolSDK===loginSucc==bSwitchAccount为false");
			
		}

			
		}

	/**
	 * Posts the account derived from the channel login to LOGIN_URL; every failure path still
	 * completes the login through OnLoginCall with false and the unmodified login info.
	 */
	private void LoginSwitch(final PoolLoginInfo poolLoginInfo) {
		try {
			JSONObject json = new JSONObject();
			String oldOpenID = poolLoginInfo.getOpenID();
			// An empty result from CalcUserId is thrown as an error, which lands in the outer
			// catch below.
			String account = GameUtil.CalcUserId(oldOpenID, poolLoginInfo.getUserType(), mChannelKey);
			if("".equals(account)) {
				throw new Exception("error account");
			}
			json.put("account", account);
			json.put("channel_id", mChannelKey);
			json.put("", poolLoginInfo.getTimestamp());
			// The signature covers the same account, channel key and timestamp placed in the JSON
			// body.
			json.put("sign", GameUtil.SwitchSign(account, mChannelKey, poolLoginInfo.getTimestamp(), ""));
			String jsonStr = json.toString();
			String content = GameUtil.Encrypt(jsonStr, "");
			Map<String, String> data = new HashMap<String, String>();
			data.put("content", content);
			// The request sends a single form field, content, holding the encrypted JSON.
			HttpHelper.PostSync(LOGIN_URL, data, new HttpResult.IHttpResponse() {
				
				@Override
				public HttpResult OnResponse(HttpResult response) 
				{
					try {
						Log("on response:" + response.response);
						// A failed transport, a msg other than "success" and a JSON error each end
						// in OnLoginCall with false.
						if(response.succ) 
						{
							JSONObject result = response.GetResponse();
							String msg = result.getString("msg");
							boolean success = msg.equals("success");
							if(success)
							{
								// Only on success is the login info changed: the openID becomes
								// the encrypted returned account, and the server sign is
								// recomputed from it so token and sign stay consistent.
								String accountChanged = result.getString("account");
								String newOpenID = GameUtil.Encrypt(accountChanged, "");
								poolLoginInfo.setOpenId(newOpenID);

								String timestamp = poolLoginInfo.getTimestamp();
								String userType = poolLoginInfo.getUserType();
								String serverSign = GameUtil.CalcServerSign("", userType, newOpenID, timestamp);
								poolLoginInfo.setServerSign(serverSign);
							}

							OnLoginCall(poolLoginInfo, success);
						} else {
							OnLoginCall(poolLoginInfo, false);
						}
					} catch (JSONException e) {
						Log("error login:" + e);
						OnLoginCall(poolLoginInfo, false);
					}
					return null;
				}
			});
		} catch (Exception e) {
			// Catches errors that happen while building or posting the request, before any
			// response arrives.
			OnLoginCall(poolLoginInfo, false);
		}
	}
	
	/**
	 * Final step of every login path: records the session, reports result 4 with the openID, then
	 * passes a UToken to U8SDK.
	 */
	private void OnLoginCall(PoolLoginInfo poolLoginInfo,boolean bSwitchSuc)
	{
		isLogined = true;	
		currSdkName = PoolSdkConfig.getConfigByKey("sdksimplename");
		state = SDKState.StateLogined;
		String userType = poolLoginInfo.getUserType();
    	String openID = poolLoginInfo.getOpenID();
    	String timestamp = poolLoginInfo.getTimestamp();
    	String serverSign = poolLoginInfo.getServerSign();
		// The game channel id goes into the token as subKey.
		String subKey = PoolSdkHelper.getGameChannelId();
		newOpenId = openID;
		// newOpenId is updated before the token is sent, so a later onLoginSuccess compares
		// against the account reported here.
		U8SDK.getInstance().onResult(4, "token=" + openID);
		System.out.println(""+userType+"; timestamp = "+timestamp+"; openId = "+openID+"; subKey = "+subKey);
		UToken uToken = null;
		// On CN_TANWAN the last UToken flag is always false, whatever the switch result; on other
		// channels it carries bSwitchSuc.
		if(isChannel(CN_TANWAN)){
			//passed account not switch account in tanwan
			uToken = new UToken(true, false, false, userType, openID, timestamp, serverSign, subKey,"",false);
		}else{
				uToken = new UToken(true, false, false, userType, openID, timestamp, serverSign, subKey,"",bSwitchSuc);
		}
		U8SDK.getInstance().onAuthResult(uToken);
		// Storage permission is requested only after a login has completed.
		toRequetPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
	}
	
	/**
	 * Copies PayParams into PoolPayInfo, with adjustments for particular channels to server name,
	 * amount and product name.
	 */
	private PoolPayInfo buildPayInfo(PayParams params) {
		PoolPayInfo payinfo = new PoolPayInfo();
		 String serverName = params.getServerName();
		 // Keeps only the text before the first "-": "S1-East" becomes "S1", and a name without
		 // "-" stays unchanged.
		 if(isChannel(CN_DUOQU)){
			 	String[] rr = serverName.split("-");
			 	serverName = rr[0];
			}
		 // With an empty game sub key the amount is scaled by ten through float: "6" becomes
		 // "60.0". A post amount that is not numeric throws NumberFormatException out of pay.
		 if(isChannel(CN_HAOYU) && getGameSubKey().equals(""))
		 {
			 String pcountAsAmount = String.valueOf(Float.parseFloat(params.getPostAmount()) * 10.0f);
			 payinfo.setAmount(pcountAsAmount);
		 } else {
			 payinfo.setAmount(params.getPostAmount());
		 }
		 // Removes the amount plus a trailing "0" from the product name: amount "6" removes "60",
		 // so "60 Gems" becomes " Gems".
		 if(isChannel("shouqu")){
			 String amount = params.getPostAmount()+"0";
			 String productName = params.getProductName().replace(amount, "");
			 Log("params.getProductName()==1=="+productName);
			 payinfo.setProductName(productName);
			}else{
				payinfo.setProductName(params.getProductName());
				Log("params.getProductName()==2=="+params.getProductName());
			}
		// The remaining fields are copied unchanged; serverName is the value that may have been
		// trimmed above.
		payinfo.setServerID(params.getServerId());
		payinfo.setServerName(serverName);
		payinfo.setRoleID(params.getPlayerId());
		payinfo.setRoleName(params.getPlayerName());
		payinfo.setRoleLevel(params.getPlayerLevel());
		payinfo.setProductID(params.getProductId());
		payinfo.setProductDesc(params.getProductDesc());
		payinfo.setExchange(params.getExchange());
		payinfo.setCustom(params.getCustom());
		
		return payinfo;
	}

	/**
	 * Either init half may finish first, and each one calls this; the Runnable on the main thread
	 * checks both flags, so only the call that finds both set completes init.
	 */
	private void OnStartGame() {
		Log("__try start game " + bGameStartInit + " " + bSdkInited);
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Clearing bGameStartInit makes completion happen once, even if both calls arrive
				// after the second flag is set.
				if(bGameStartInit && bSdkInited) {
					bGameStartInit = false;
					state = SDKState.StateInited;
					U8SDK.getInstance().onResult(1, "__init finish");
					// Replays a login deferred by login() while init was in progress.
					if(loginAfterInit) {
		                loginAfterInit = false;
						login(context);
					}
				}
			}});
	}

	public void Log(String info) {
		PoolSdkLog.logInfo(info);
	}

	/**
	 * The pay info is built before the init and network checks, so buildPayInfo errors surface
	 * even when init or the network check would reject the call.
	 */
	public void pay(FragmentActivity context, final PayParams params) {
		PoolPayInfo payinfo = buildPayInfo(params);
		if (payinfo == null) {
			return;
		}
		// Result 2 is reported and nothing is sent to the channel before init has finished.
		if (!isInited()) {
			U8SDK.getInstance().onResult(2,
					"The sdk is not inited.");
			return;
		}

		if (!SDKTools.isNetworkAvailable(context)) {
			U8SDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}

		// Result 10 is reported on success and 11 on failure; the channel's order id and error
		// details are not passed to U8SDK.
		PoolSdkHelper.pay(payinfo, new PoolPayListener() {

			@Override
			public void onPaySuccess(String orderId) {

				U8SDK.getInstance().onResult(10,
						"pool sdk pay success.");

			}

			@Override
			public void onPayFailed(String errorCode, String errorMsg) {
				System.out.println("" + errorCode + "; errorMsg = " + errorMsg);
				U8SDK.getInstance().onResult(11,
						"pool sdk pay failed.");

			}
		});
	}

	/**
	 * Maps U8SDK data types to channel call types: 2 to "2", 3 to "1", 4 to "3"; every other type
	 * returns without sending anything.
	 */
	public void submitExtraData(UserExtraData data) {
		PoolRoleInfo roleInfo = new PoolRoleInfo();
		if (data.getDataType() == 2) {
			roleInfo.setCallType("2");
		} else if (data.getDataType() == 3) {
			roleInfo.setCallType("1");
			requirePermission = true;
		} else if (data.getDataType() == 4) {
			roleInfo.setCallType("3");
		} else {
			return;
		}

		// Same server-name trimming as buildPayInfo, so role data and payments carry the same
		// server name on that channel.
		String serverName = data.getServerName();
		if(isChannel(CN_DUOQU)){
			 String[] rr = serverName.split("-");
			 serverName = rr[0];
			}
		
		roleInfo.setRoleID(data.getRoleID());
		roleInfo.setRoleLevel(data.getRoleLevel());
		roleInfo.setRoleName(data.getRoleName());
		roleInfo.setServerID(String.valueOf(data.getServerID()));
		roleInfo.setServerName(serverName);
		roleInfo.setRoleCTime(data.getRegistTime());
		roleInfo.setRoleChangeTime(data.getChangeTime());
		roleInfo.setCustom(data.getCustom());
		roleInfo.setRoleSex(data.getRoleSex());
		roleInfo.setPartyName(data.getPartyName());
		roleInfo.setRoleType(data.getRoleType());
		roleInfo.setVipLevel(String.valueOf(data.getVipLevel()));
		roleInfo.setDiamond(String.valueOf(data.getDiamond()));
		roleInfo.setMoneyType(data.getMoneyType());
		
		// Only a success callback is supplied; no result is reported to U8SDK.
		PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {

			@Override
			public void onRoleDataSuccess(String result) {
				System.out.println("提交角色数据成功  = "+result);
				
			}
		});
	}

	public void openForum() {
		PoolSdkHelper.openForum();
	}

	public void channelCenter() {
		PoolSdkHelper.openChannelCenter();
	}

	/**
	 * The channel logout is called only when the channel supports logout and a session is active;
	 * isLogined ends false either way.
	 */
	public void logout() {
		Log("===PoolSDK===logout");
		Log("PoolSdkHelper.hasLogout()===="+PoolSdkHelper.hasLogout());
		if (PoolSdkHelper.hasLogout()) {
		
			if(isLogined) {
				isLogined = false;
				PoolSdkLog.logInfo("PoolSDK call logout");
				PoolSdkHelper.logout(context);
			} else {
				PoolSdkLog.logInfo("PoolSDK relogin mask logout");
			}
		}
		
		isLogined = false;
	}

	/**
	 * Tries the channel's capabilities in order: account switch, then logout, then the channel
	 * center, and only then a fresh login.
	 */
	public void switchLogin() {
		Log("PoolSDK===switchLogin===");
		PoolSdkLog.logInfo("PoolSdk call switchLogin");
		if (PoolSdkHelper.hasSwitchAccount()) {
			PoolSdkLog.logInfo("PoolSdk switchLogin hasSwitchAccount");
			PoolSdkHelper.switchAccount(context);
		} else if (PoolSdkHelper.hasLogout()) {
			PoolSdkLog.logInfo("PoolSdk switchLogin hasLogout");
			isLogined = false;
			PoolSdkHelper.logout(context);
		} else if (PoolSdkHelper.hasChannelCenter()) {
			PoolSdkLog.logInfo("PoolSdk switchLogin hasChannelCenter");
			PoolSdkHelper.openChannelCenter();
		} else {
			PoolSdkLog.logInfo("PoolSdk switchLogin login");
			Log("switchLogin====login===");
			login(context);
		}
	}

	/**
	 * With a channel exit dialog, result 1 closes the activity; otherwise a local confirmation
	 * dialog asks the channel to exit the game and closes the activity in that callback.
	 */
	@SuppressWarnings("deprecation")
	public void exitSDK() {
		if (PoolSdkHelper.hasExitDialog()) {
			PoolSdkHelper
					.showExitDialog(new PoolExitDialogListener() {

						@Override
						public void onDialogResult(int result, String msg) {
							switch (result) {
							case 1:
								U8SDK.getInstance().getContext().finish();

							default:
								break;
							}

						}
					});
		} else {
			// The icon is looked up by name in the app's own resources.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setIcon(getResIdByName("ic_dialog_alert", "drawable"));
			builder.setTitle("");
			builder.setMessage("是否退出游戏?");
			builder.setPositiveButton("",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							PoolSdkHelper
									.exitGame(new PoolExitListener() {

										@Override
										public void onExitGame() {
											U8SDK.getInstance().getContext().finish();
										}
									});
						}
					});
			builder.setNegativeButton("",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		}
	}

	/**
	 * Sets context, starts channel init and installs the activity callback that relays lifecycle,
	 * intent, permission and window events to PoolSdkHelper.
	 */
	public void initListener() {
		PoolSdkLog.setIsShowLog(true);
		context = U8SDK.getInstance().getContext();
		initPool();
		PoolSdkLog.logInfo("______init sdk listener:" + context);

		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				// A back-key press goes to the exit flow and is reported as not handled; other
				// keys take the default path.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					exitSDK();
					return false;
				}
				return super.dispatchKeyEvent(event);
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				PoolSdkHelper.onConfigurationChanged(newConfig);
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				PoolSdkHelper.onNewIntent(intent);
			}

			@Override
			public void onStart() {
				super.onStart();
				PoolSdkLog.logInfo("______onStart");
				PoolSdkHelper.onStart();
			}

			@Override
			public void onRestart() {
				super.onRestart();
				PoolSdkLog.logInfo("______onRestart");
				PoolSdkHelper.onRestart();
			}

			@Override
			public void onResume() {
				PoolSdkLog.logInfo("______onResume");
				super.onResume();
				PoolSdkHelper.onResume();
			}

			@Override
			public void onPause() {
				super.onPause();
				PoolSdkLog.logInfo("______onPause");
				PoolSdkHelper.onPause();
			}

			@Override
			public void onStop() {
				super.onStop();
				PoolSdkLog.logInfo("______onStop");
				PoolSdkHelper.onStop();
			}

			@Override
			public void onDestroy() {
				PoolSdkLog.logInfo("______onDestroy");
				super.onDestroy();
				PoolSdkHelper.onDestroy();
			}

			@Override
			public void onSaveInstanceState(Bundle outState) {
				super.onSaveInstanceState(outState);
				PoolSdkHelper.onSaveInstanceState(outState);
			}

			@Override
			public void onRestoreInstanceState(Bundle savedInstanceState) {
				super.onRestoreInstanceState(savedInstanceState);
				PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				PoolSdkHelper.onActivityResult(requestCode, resultCode,
						data);
			}

			@Override
			public void onRequestPermissionResult(int requestCode,
					String[] permissions, int[] grantResults) {
				super.onRequestPermissionResult(requestCode, permissions,
						grantResults);
				

				PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				super.onWindowFocusChanged(hasFocus);
				PoolSdkHelper.onWindowFocusChanged(hasFocus);
			}

			@Override
			public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
				super.onWindowAttributesChanged(params);
				PoolSdkHelper.onWindowAttributesChanged(params);
			}

		});
	}

	/**
	 * Reloads the channel config from context before each read, so the result reflects the current
	 * config data.
	 */
	public String getGameSubKey() {
		
		PoolSdkConfig.readPoolSdkConfigData(context);
		return PoolSdkHelper.getGameChannelId();
	}

	/**
	 * Exact, case-sensitive match against the configured sdksimplename; a missing or empty name
	 * matches no channel.
	 */
	private boolean isChannel(String ChannelName) {

		String name = PoolSdkConfig.getConfigByKey("sdksimplename");
		if(name != null) {
			if(!name.isEmpty()) {
				if(name.equals(ChannelName)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Expects JSON with a "channelKey" string and an "extras" string that itself holds JSON with a
	 * "switchAccount" array; example: channelKey "abc" with switchAccount ["ABC"] sets
	 * bSwitchAccount true, because the match ignores case.
	 */
	public void setupWithParams(String key) {
		try {
			JSONObject json = new JSONObject(key);
			// extras is parsed before channelKey is read, so a missing or malformed extras leaves
			// mChannelKey unchanged; the error is only logged.
			JSONObject extras = new JSONObject(json.getString("extras"));
			mChannelKey = json.getString("channelKey");
			JSONArray switchAccount = extras.getJSONArray("switchAccount");
			for(int i = 0; i < switchAccount.length(); i++) {
				if(switchAccount.getString(i).equalsIgnoreCase(mChannelKey)) {
					bSwitchAccount = true;
					break;
				}
			}
			PoolSdkLog.logInfo("switchA:"+bSwitchAccount);
		} catch (Exception e) {
			PoolSdkLog.logInfo("setup with param error:" + e.toString());
		}
	}
	
	private static final String EKEY = "";
	private static final String APPKEY = "";
	private static final String SKEY = "";
	
	/**
	 * Endpoint used by LoginSwitch to exchange the channel account for a remapped one.
	 */
	private static final String LOGIN_URL = "https://center.example:8004/log/change_channel_key";

	// 未获得"修改系统设置"权限时弹窗引导用户去开启
	private void writeSetting() {
		// Only API 23 and above need the user to grant write-settings access; the dialog appears
		// only when it is missing.
		if (Build.VERSION.SDK_INT >= 23) {
			if (!Settings.System.canWrite(context)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("");
				// The negative button closes the activity, and the positive button opens this
				// app's write-settings screen with REQUEST_CODE_WRITE_SETTINGS.
				builder.setMessage("我们的应用需要您授权\"修改系统设置\"的权限,请点击\"设置\"确认开启");
				builder.setNegativeButton("",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								context.finish();
							}
						});
				builder.setPositiveButton("",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
								context.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
							}

						});
				// Not cancelable, so the user must pick one of the two buttons.
				builder.setCancelable(false);
				builder.show();
			}
		}
	}
}
