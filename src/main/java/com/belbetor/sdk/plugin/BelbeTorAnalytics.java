package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * Front of the analytics plug-in (config key "analytics"); loaded only when the config names one.
 */
public class BelbeTorAnalytics {

	private static BelbeTorAnalytics instance;

	private Object plugin;

	private BelbeTorAnalytics() {
	}

	public static BelbeTorAnalytics getInstance() {
		if (instance == null) {
			instance = new BelbeTorAnalytics();
		}
		return instance;
	}

	public void init() {
		plugin = BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_ANALYTICS);
	}
}
