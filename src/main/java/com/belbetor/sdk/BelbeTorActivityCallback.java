/*
 * Base implementation of every host-activity callback with empty bodies, so a subclass overrides
 * only the events it cares about and inherits no-ops for the rest.
 */
package com.belbetor.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbetor.sdk.base.IJHToolsActivityCallback;

/**
 * No-op activity callback; subclasses override the events they need.
 */
public class BelbeTorActivityCallback implements IJHToolsActivityCallback {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false reports that this callback did not handle the key event, so a subclass
		// that leaves this alone never takes key input from the host.
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Like dispatchKeyEvent, false leaves the touch event unhandled by this callback.
		return false;
	}
}
