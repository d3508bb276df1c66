package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * Front of the push plug-in (config key "push"); loaded only when the config names one.
 */
public class BelbeTorPush {

	private static BelbeTorPush instance;

	private Object plugin;

	private BelbeTorPush() {
	}

	public static BelbeTorPush getInstance() {
		if (instance == null) {
			instance = new BelbeTorPush();
		}
		return instance;
	}

	public void init() {
		plugin = BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_PUSH);
	}
}
