// Stand-in for the pool aggregation SDK's config reader (outside code, not served); written from
// its callers in PoolSDK.java only. Reads the asset poolsdk_config.properties (java.util.Properties
// form; keys sdksimplename, gamechannelid, proxyclass, poolserverurl).
package com.sybevio.app.sdk.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PoolSdkConfig {
	public static final String CONFIG_ASSET = "poolsdk_config.properties";

	private static volatile Properties config = new Properties();

	private PoolSdkConfig() {
	}

	/** (Re)loads the config asset; a missing or unreadable asset leaves an empty config. */
	public static void readPoolSdkConfigData(Context context) {
		Properties loaded = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(CONFIG_ASSET);
			loaded.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			PoolSdkLog.logError("cannot read " + CONFIG_ASSET + ": " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		config = loaded;
	}

	/** The trimmed value, or null when the key is absent (or the config was not read yet). */
	public static String getConfigByKey(String key) {
		String value = config.getProperty(key);
		return value == null ? null : value.trim();
	}
}
