/*
 * Every method is a no-op or returns false, so a subclass that overrides nothing changes no
 * behaviour when U8SDK forwards lifecycle events to it.
 */
package com.rennotix.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * Activity 生命周期回调的空实现，插件通过 U8SDK.setActivityCallback 注册后，
 * 覆盖需要的方法即可。
 */
public class ActivityCallbackAdapter {

	/**
	 * The only method with a result; the default is false.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	/**
	 * Arguments arrive unchanged from U8SDK.onRequestPermissionResult.
	 */
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onRestart() {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
