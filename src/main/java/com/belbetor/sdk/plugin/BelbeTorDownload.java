package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * Front of the download plug-in (config key "download"); loaded only when the config names one.
 */
public class BelbeTorDownload {

	private static BelbeTorDownload instance;

	private Object plugin;

	private BelbeTorDownload() {
	}

	public static BelbeTorDownload getInstance() {
		if (instance == null) {
			instance = new BelbeTorDownload();
		}
		return instance;
	}

	public void init() {
		plugin = BelbeTorPluginFactory.getInstance().initPlugin(BelbeTorPluginFactory.PLUGIN_DOWNLOAD);
	}
}
