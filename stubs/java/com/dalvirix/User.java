// Stand-in for the Quick SDK's sign-in and role reporting (outside code, not served); written from
// its callers in QuickProxySDK only. login signs in this install's guest account (created on the
// first login and kept in the app's SharedPreferences; a fresh token each login); logout always
// succeeds; setGameRoleInfo normalises the role with SdkParamChecker and keeps it.
package com.dalvirix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalvirix.entity.GameRoleInfo;
import com.dalvirix.entity.UserInfo;
import com.dalvirix.notifier.LoginNotifier;
import com.dalvirix.notifier.LogoutNotifier;
import com.dalvirix.utility.SdkParamChecker;

import java.util.UUID;

public class User {
	private static final String TAG = Platform.TAG;
	private static final String PREFS = "dalvirix_guest_account";
	private static final String KEY_UID = "uid";
	private static final String KEY_USER_NAME = "user_name";

	private static User instance;

	private UserInfo currentUser;
	private GameRoleInfo gameRoleInfo;
	private boolean gameRoleFlag;

	private User() {
	}

	public static synchronized User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		final LoginNotifier notifier = Platform.getInstance().loginNotifier();
		if (!Sdk.getInstance().isInited()) {
			Log.e(TAG, "login refused: sdk not initialised");
			Platform.answer("login", notifier, new Runnable() {
				@Override
				public void run() {
					notifier.onFailed("sdk not initialised", "User.login before a successful Sdk.init");
				}
			});
			return;
		}
		SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString(KEY_UID, null);
		String userName = prefs.getString(KEY_USER_NAME, null);
		if (uid == null || userName == null) {
			uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			userName = "guest_" + uid.substring(0, 8);
			prefs.edit().putString(KEY_UID, uid).putString(KEY_USER_NAME, userName).commit();
			Log.d(TAG, "guest account created: " + uid);
		}
		final UserInfo user = new UserInfo(uid, userName, UUID.randomUUID().toString().replace("-", ""));
		currentUser = user;
		Log.d(TAG, "login ok: " + uid);
		Platform.answer("login", notifier, new Runnable() {
			@Override
			public void run() {
				notifier.onSuccess(user);
			}
		});
	}

	public void logout(Activity activity) {
		currentUser = null;
		Log.d(TAG, "logout");
		final LogoutNotifier notifier = Platform.getInstance().logoutNotifier();
		Platform.answer("logout", notifier, new Runnable() {
			@Override
			public void run() {
				notifier.onSuccess();
			}
		});
	}

	/** The flag is passed through as given (QuickProxySDK sets it for its data type 2 only). */
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean flag) {
		SdkParamChecker.checkRoleInfo(roleInfo);
		gameRoleInfo = roleInfo;
		gameRoleFlag = flag;
		Log.d(TAG, "setGameRoleInfo role " + roleInfo.getGameRoleID() + " level " + roleInfo.getGameRoleLevel()
				+ " server " + roleInfo.getServerID() + " flag " + flag);
	}

	/** The signed-in user, or null. */
	UserInfo currentUser() {
		return currentUser;
	}

	/** For tests: the last role passed to setGameRoleInfo (after SdkParamChecker), or null. */
	public static GameRoleInfo getLastGameRoleInfo() {
		return getInstance().gameRoleInfo;
	}

	/** For tests: the boolean passed with the last setGameRoleInfo. */
	public static boolean getLastGameRoleFlag() {
		return getInstance().gameRoleFlag;
	}
}
