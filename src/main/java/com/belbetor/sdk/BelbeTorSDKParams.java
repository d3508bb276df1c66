package com.belbetor.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * BelbeTor developer parameters (belbetor_developer_config.properties), String to String.
 */
public class BelbeTorSDKParams {

	private final Map<String, String> configs = new HashMap<String, String>();

	public BelbeTorSDKParams(Properties properties) {
		for (String key : properties.stringPropertyNames()) {
			configs.put(key, properties.getProperty(key));
		}
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	/**
	 * null when the key is absent; otherwise true only for "true" in any case.
	 */
	public Boolean getBoolean(String key) {
		String value = getString(key);
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	/**
	 * 0 when the key is absent; throws NumberFormatException on text that is not an int.
	 */
	public int getInt(String key) {
		String value = getString(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public String getString(String key) {
		return configs.get(key);
	}
}
