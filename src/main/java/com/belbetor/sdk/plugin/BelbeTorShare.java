package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * Front of the share plug-in (config key "share"); loaded only when the config names one.
 */
public class BelbeTorShare {

	private static BelbeTorShare instance;

	private Object plugin;

	private BelbeTorShare() {
	}

	public static BelbeTorShare getInstance() {
		if (instance == null) {
			instance = new BelbeTorShare();
		}
		return instance;
	}

	public void init() {
		plugin = BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_SHARE);
	}
}
