/*
 * Unity activity that bridges the game's C# side to the U8 SDK. Unity calls the public methods
 * (login, pay, submitExtraData, logout, exit and the isSupport queries), which forward to
 * U8Platform or U8User after JSON payloads are parsed into SDK objects. SDK results arrive on the
 * listener registered in onCreate. They go back to Unity through sendCallback as UnitySendMessage
 * calls to the SSSdkProxy object, usually carrying JSON. Activity lifecycle events reach U8SDK
 * before the superclass handles them. Static helpers read Android system properties by reflection
 * to report whether the device looks like an x86 emulator.
 */
package com.weltevex.mhtx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.ProductQueryResult;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.platform.U8ExitListener;
import com.rennotix.sdk.platform.U8InitListener;
import com.rennotix.sdk.platform.U8Platform;
import com.rennotix.sdk.plugin.U8User;
import com.rennotix.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class U8UnityContext extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that receives every callback. The CALLBACK_ constants below are
	 * method names on it and must match the C# side exactly.
	 */
	public static final String CALLBACK_GAMEOBJECT_NAME = "SSSdkProxy";
	public static final String CALLBACK_INIT = "OnInitSuc";
	public static final String CALLBACK_INIT_FAIL = "OnInitFail";
	public static final String CALLBACK_LOGIN = "OnLoginSuc";
	public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
	public static final String CALLBACK_PAY = "OnPaySuc";
	public static final String CALLBACK_RELOGIN = "OnForceRelogin";
	public static final String CALLBACK_LOGOUT = "OnLogout";
	
    private static boolean binarySearch(String[] sortedArray, String key)
    {
        // Arrays.binarySearch needs sorted input, so a copy of the given array is sorted first.
        sortedArray = sortedArray.clone();
        Arrays.sort(sortedArray);
        return Arrays.binarySearch(sortedArray, key) >= 0;
    }
    

    /**
     * Joins model, SDK level and release with underscores: model "ModelX", SDK 30 and release "11"
     * give "ModelX_30_11".
     */
    private String getHandSetInfo(){
            String handSetInfo = 
            "_"+Build.VERSION.SDK_INT+
            "_"+Build.VERSION.RELEASE;
            handSetInfo = Build.MODEL+handSetInfo;
            System.out.println("handSetInfo:" + handSetInfo);
            return handSetInfo; 
     }
     /**
      * Calls the hidden SystemProperties.get(key, default) through reflection. An unset property
      * yields "unknown", and a reflection failure yields "".
      */
     public static String getString(String property) {
         String ret = "";
         try {
             Class<?> c = Class.forName("android.os.SystemProperties");
             Method get = c.getMethod("get", String.class, String.class);
             ret = (String)get.invoke(c, property, "unknown");
         } catch (Exception e) {
             return ret;
         }
         return ret;
         
     }
     
     /**
      * Uses the one-argument get and splits the value on token as a regular expression. Returns an
      * empty array for an empty value, or null if reflection fails.
      */
     public static String[] getStringList(String key, String token) {
         String[] result = null;
         try {
             Class<?> c = Class.forName("android.os.SystemProperties");
             Method get = c.getMethod("get", String.class);
             String name =  (String)get.invoke(c, key);
             System.out.println("value===" + name);
             result = name.isEmpty() ? new String[0] : name.split(token);
         } catch (Exception e) {
             System.out.println("null");
         }
         return result;
     }
     
    private void init() {
		// Registers the listener that routes SDK results back to Unity; it must be in place before
		// any login or pay call.
		U8Platform.getInstance().init(this, new U8InitListener() {
			@Override
			public void onInitResult(int resultCode, String result) {
				Log.d("U8SDK", "init result.code:" + resultCode + ";msg:" + result);
				// Init result codes: 1 is success and 2 is failure; any other code is ignored.
				switch (resultCode) {
					case 1:
						// 初始化成功
						JSONObject object = new JSONObject();
						try {
							// On success Unity gets {"channelKey": sub key, "extraData": ""}. A
							// put failure is printed and the partly built object is still sent.
							object.put("channelKey", getGameSubKey());
							object.put("extraData", "");
						} catch (Exception e) {
							e.printStackTrace();
						}

						sendCallback(CALLBACK_INIT, object.toString());
						break;
					case 2:
						// 初始化失败
						tip("初始化失败");
						sendCallback(CALLBACK_INIT_FAIL, null);
						break;
					default:
						break;
				}
			}

			@Override
			public void onSwitchAccount(UToken token) {
				// A null token only shows a toast. A non-null one goes through the same login
				// callback as a normal login.
				if (token == null) {
					tip("切换帐号失败，请重试");
					return;
				}

				sendLoginResult(token, true);
			}

			@Override
			public void onLoginResult(int resultCode, UToken token) {
				// Login code 4 sends the token to Unity and 5 only shows a toast, so a failed
				// login sends Unity no callback.
				switch (resultCode) {
					case 4:
						// 登录成功
						sendLoginResult(token, false);
						break;
					case 5:
						// 登录失败
						tip("登录失败");
						break;
					default:
						break;
				}
			}

			@Override
			public void onPayResult(int resultCode, String message) {
				// Pay results are only logged here; nothing is sent to Unity from this path.
				Log.d("U8SDK", "pay result. code:" + resultCode + ";msg:" + message);
			}

			@Override
			public void onProductQueryResult(List<ProductQueryResult> list) {
			}

			@Override
			public void onLogout() {
				sendCallback(CALLBACK_LOGOUT, null);
			}

			@Override
			public void onForceRelogin() {
				sendCallback(CALLBACK_RELOGIN, null);
			}
        });
    }
	
	public static boolean isAndroidEmulator() {
        // True when any of the three property checks points to x86 or to the libnb.so native
        // bridge.
        return isX86Cpu() || isSupportedNativeBridge() || isSupportX86CpuAbi();
    }
	
    private static boolean isSupportX86CpuAbi() {
        boolean ret = false;
        // Before API 21 the single-ABI properties and Build.CPU_ABI/CPU_ABI2 are checked; from 21
        // on, the ABI lists are. Matches are exact, so a list holding only "x86_64" does not
        // count.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            ret = TextUtils.equals("x86", getString("ro.product.cpu.abi"))
                    || android.os.Build.CPU_ABI.equalsIgnoreCase("x86")
                    || TextUtils.equals("x86", getString("ro.product.cpu.abi2"))
                    || android.os.Build.CPU_ABI2.equalsIgnoreCase("x86");
        } else {
            ret = binarySearch(getStringList("ro.product.cpu.abilist", ","), "x86")
                    || binarySearch(Build.SUPPORTED_ABIS, "x86")
                    || binarySearch(getStringList("ro.product.cpu.abilist32", ","), "x86")
                    || binarySearch(getStringList("ro.product.cpu.abilist64", ","), "x86");
        }
        return ret;
    }
    

     public static boolean isSupportedNativeBridge() {
         // The emulator check passes when the native bridge property names exactly "libnb.so".
         return TextUtils.equals("libnb.so", getString("ro.dalvik.vm.native.bridge"));
     }
     private static boolean isX86Cpu() {
         return TextUtils.equals("x86", getString("ro.dalvik.vm.isa.arm"));
     }

	public void initSDK() {
		Log.d("U8SDK", "run initSDK");
		U8Platform.getInstance().initSDK(this);
	}
	public void copyTextToClipboard(final String text) {
		System.out.println("text===" + text);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; the clip is labelled "playerId".
                ClipboardManager manager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("playerId", text);
                manager.setPrimaryClip(mClipData);
            }
        });
	}
	
    public void login() {
		U8Platform.getInstance().login(this);
	}
	public void showAccountCenter() {
		U8Platform.getInstance().showAccountCenter();
	}
	
	public boolean isHairScreen(){
		System.out.println("U8UnityContext===isHairScreen");
		// Layout params are applied before the SDK is asked for isHairScreen.
		setLayoutParams();
		return U8Platform.getInstance().isHairScreen();
	}
	
	public String getDeviceInfo(){
        return getHandSetInfo();
	}
	
	public String getSimulatorCode() {
		// Inverted flag: "0" means an emulator was detected and "1" means none was.
		return isAndroidEmulator() ? "0" : "1";
	}

	public void logout() {
		U8Platform.getInstance().logout();
	}

	public void exit() {
		U8Platform.getInstance().exitSDK(new U8ExitListener() {
			@Override
			public void onGameExit() {
				// 游戏退出
			}
		});
	}

	public void exitGame() {
		System.out.println("未初始化，退出游戏");
		// Only finishes this activity; no SDK exit call is made.
		finish();
	}

	public void pay(String data) {
		// PayParams may be partly filled if the JSON is incomplete; it is passed to the SDK
		// regardless.
		PayParams payParams = parsePayParams(data);
		U8Platform.getInstance().pay(this, payParams);
	}

	public String getGameSubKey() {
		return U8User.getInstance().getGameSubKey();
	}

	public boolean isSupportLogout() {
		return U8User.getInstance().isSupport("logout");
	}

	public boolean isSupportExit() {
		return U8User.getInstance().isSupport("exit");
	}

	public boolean isSupportAccountCenter() {
		return U8User.getInstance().isSupport("showAccountCenter");
	}

	public void submitExtraData(String data) {
		UserExtraData extraData = parseGameData(data);
		U8Platform.getInstance().submitExtraData(extraData);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate runs first, then the SDK listener is registered.
		init();
	}


	@Override
	public void onStart() {
		// This and the following lifecycle overrides notify U8SDK first and then call super, so
		// the SDK sees each event before the activity base class.
		U8SDK.getInstance().onStart();
		super.onStart();
	}


	@Override
	public void onResume() {
		U8SDK.getInstance().onResume();
		super.onResume();
	}


	@Override
	public void onPause() {
		U8SDK.getInstance().onPause();
		super.onPause();
	}


	@Override
	public void onStop() {
		U8SDK.getInstance().onStop();
		super.onStop();
	}


	@Override
	public void onDestroy() {
		U8SDK.getInstance().onDestroy();
		super.onDestroy();
	}


	@Override
	public void onNewIntent(Intent intent) {
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}


	@Override
	public void onRestart() {
		U8SDK.getInstance().onRestart();
		super.onRestart();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		U8SDK.getInstance().onWindowFocusChanged(hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results go to the SDK under its onRequestPermissionResult name before the
		// superclass handles them.
		U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void nativeLog(String data) {
		Log.d("U8_LOG_UNITY", data);
	}

	public void sendCallback(String methodName, String data) {
		// When there is no payload, UnitySendMessage is given "" instead of null.
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, methodName, data == null ? "" : data);
	}

	public void sendLoginResult(UToken token, boolean isSwitchAccount) {
		// A failed token sends only {"isSuc": false}; a successful one adds the eight account
		// fields from the token.
		JSONObject object = new JSONObject();
		try {
			object.put("isSuc", token.isSuc());
			if (token.isSuc()) {
				object.put("isSwitchAccount", token.isSwitchAccount());
				object.put("isShowCenter", token.isShowCenter());
				object.put("userType", token.getUserType());
				object.put("openId", token.getOpenId());
				object.put("timestamp", token.getTimestamp());
				object.put("serverSign", token.getServerSign());
				object.put("subKey", token.getSubKey());
				object.put("extraData", token.getExtraData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendCallback(CALLBACK_LOGIN, object.toString());
	}

	private UserExtraData parseGameData(String data) {
		nativeLog("report data info: " + data);
		UserExtraData extraData = new UserExtraData();
		try {
			// getString, getInt and getLong throw on a missing key, so parsing stops at the first
			// missing or mistyped field. Earlier fields stay set, later ones keep their
			// UserExtraData defaults, and the object is returned anyway.
			JSONObject object = new JSONObject(data);
			extraData.setDataType(object.getInt("dataType"));
			extraData.setRoleID(object.getString("roleID"));
			extraData.setRoleName(object.getString("roleName"));
			extraData.setRoleLevel(object.getString("roleLevel"));
			// serverID, vipLevel and diamond are read with getInt, so the JSON must hold numbers
			// or numeric strings there.
			extraData.setServerID(object.getInt("serverID"));
			extraData.setServerName(object.getString("serverName"));
			extraData.setRegistTime(object.getLong("registTime"));
			extraData.setChangeTime(object.getLong("changeTime"));
			extraData.setCustom(object.getString("custom"));
			extraData.setRoleSex(object.getString("roleSex"));
			extraData.setPartyName(object.getString("partyName"));
			extraData.setRoleType(object.getString("roleType"));
			extraData.setVipLevel(object.getInt("vipLevel"));
			extraData.setDiamond(object.getInt("diamond"));
			extraData.setMoneyType(object.getString("moneyType"));
			extraData.setBattle(object.getLong("battle"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return extraData;
	}

	private PayParams parsePayParams(String data) {
		nativeLog("pay data info: " + data);
		PayParams params = new PayParams();
		try {
			// Every pay field is read as a string. As in parseGameData, fields after the first
			// missing key stay unset, but here any exception is caught.
			JSONObject object = new JSONObject(data);
			params.setUserId(object.getString("userId"));
			params.setPlayerId(object.getString("playerId"));
			params.setPlayerName(object.getString("playerName"));
			params.setPlayerLevel(object.getString("playerLevel"));
			params.setProductId(object.getString("productId"));
			params.setProductName(object.getString("productName"));
			params.setProductDesc(object.getString("productDesc"));
			params.setServerId(object.getString("serverId"));
			params.setServerName(object.getString("serverName"));
			params.setPostAmount(object.getString("postAmount"));
			params.setTimestamp(object.getString("timestamp"));
			params.setCustom(object.getString("custom"));
			params.setExchange(object.getString("exchange"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return params;
	}

	private void tip(final String tip) {
		// Toasts need the main thread, so the message is posted through U8SDK, and tip may be
		// called from any thread.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(U8UnityContext.this, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
