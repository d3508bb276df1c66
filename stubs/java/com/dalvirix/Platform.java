// Stand-in for the Quick SDK's notifier registry and settings (outside code, not served); written
// from its callers in QuickProxySDK and QuickProxyActivity only. Sdk, User and Payment answer
// through the notifiers set here, on the main thread.
package com.dalvirix;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvirix.notifier.ExitNotifier;
import com.dalvirix.notifier.InitNotifier;
import com.dalvirix.notifier.LoginNotifier;
import com.dalvirix.notifier.LogoutNotifier;
import com.dalvirix.notifier.PayNotifier;
import com.dalvirix.notifier.SwitchAccountNotifier;

public class Platform {
	static final String TAG = "QuickSdk";

	private static Platform instance;

	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	private Platform() {
	}

	public static synchronized Platform getInstance() {
		if (instance == null) {
			instance = new Platform();
		}
		return instance;
	}

	public Platform setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return this;
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	/** Orientation of the SDK's own screens; this stand-in has none, so it is only logged. */
	public void setIsLandScape(boolean landScape) {
		Log.d(TAG, "setIsLandScape " + landScape);
	}

	/** This SDK has no exit dialog of its own, so the game shows its own. */
	public boolean isShowExitDialog() {
		return false;
	}

	InitNotifier initNotifier() {
		return initNotifier;
	}

	LoginNotifier loginNotifier() {
		return loginNotifier;
	}

	LogoutNotifier logoutNotifier() {
		return logoutNotifier;
	}

	PayNotifier payNotifier() {
		return payNotifier;
	}

	ExitNotifier exitNotifier() {
		return exitNotifier;
	}

	/** Results reach the game later, on the main thread, as an SDK's answers do. */
	static void answer(String what, Object notifier, Runnable delivery) {
		if (notifier == null) {
			Log.w(TAG, what + ": no notifier set, result dropped");
			return;
		}
		new Handler(Looper.getMainLooper()).post(delivery);
	}
}
