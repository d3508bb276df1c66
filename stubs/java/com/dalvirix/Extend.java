// Stand-in for the Quick SDK's extra-info entry (outside code, not served); written from its
// callers in QuickProxySDK only.
package com.dalvirix;

import com.dalvirix.utility.AppConfig;

public class Extend {
	private static Extend instance;

	private Extend() {
	}

	public static synchronized Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	/** The channel this SDK signs users in through (AppConfig holds it). */
	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}
}
