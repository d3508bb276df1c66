package com.belbetor.sdk.analytics;

import android.app.Activity;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.log.Log;

/**
 * BelbeTor's own analytics, started by BelbeTorSDK.init when BELBETOR_ANALYTICS is "true". No
 * event is defined yet, so init only records that analytics started and where it would report.
 */
public class BelbeTorAgent {

	private static BelbeTorAgent instance;

	private BelbeTorAgent() {
	}

	public static BelbeTorAgent getInstance() {
		if (instance == null) {
			instance = new BelbeTorAgent();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.d("BelbeTorSDK", "analytics init, url: " + BelbeTorSDK.getInstance().getAnalyticsURL());
	}
}
