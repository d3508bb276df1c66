// Stand-in for the Quick SDK's lifecycle, init and exit entry (outside code, not served); written
// from its callers in QuickProxyActivity and QuickProxySDK only. init succeeds when the product code
// and key are non-empty; exit always succeeds. Results go to the notifiers set on Platform.
package com.dalvirix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dalvirix.notifier.ExitNotifier;
import com.dalvirix.notifier.InitNotifier;
import com.dalvirix.utility.AppConfig;

public class Sdk {
	private static final String TAG = Platform.TAG;

	private static Sdk instance;

	private boolean inited;

	private Sdk() {
	}

	public static synchronized Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		final InitNotifier notifier = Platform.getInstance().initNotifier();
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			inited = false;
			final String msg = TextUtils.isEmpty(productCode) ? "product code is empty" : "product key is empty";
			Log.e(TAG, "init failed: " + msg);
			Platform.answer("init", notifier, new Runnable() {
				@Override
				public void run() {
					notifier.onFailed(msg, "Sdk.init: productCode=" + productCode);
				}
			});
			return;
		}
		AppConfig.getInstance().setProduct(productCode, productKey);
		inited = true;
		Log.d(TAG, "init ok, product code " + productCode);
		Platform.answer("init", notifier, new Runnable() {
			@Override
			public void run() {
				notifier.onSuccess();
			}
		});
	}

	/** True once init accepted a product code and key. */
	boolean isInited() {
		return inited;
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit " + activity);
		final ExitNotifier notifier = Platform.getInstance().exitNotifier();
		Platform.answer("exit", notifier, new Runnable() {
			@Override
			public void run() {
				notifier.onSuccess();
			}
		});
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate " + activity);
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart " + activity);
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart " + activity);
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity);
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity);
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop " + activity);
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy " + activity);
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
