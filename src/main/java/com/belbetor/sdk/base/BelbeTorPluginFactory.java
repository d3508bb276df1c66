package com.belbetor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorSDKParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the BelbeTor configuration from the assets and creates the configured plug-ins.
 * <ul>
 * <li>belbetor_plugin_config.properties: plug-in class per type ("user", "pay", "push", "share",
 * "analytics", "download"); a type that is absent has no plug-in.</li>
 * <li>belbetor_developer_config.properties: the developer parameters (BelbeTorSDKParams).</li>
 * </ul>
 */
public class BelbeTorPluginFactory {

	public static final String PLUGIN_USER = "user";
	public static final String PLUGIN_PAY = "pay";
	public static final String PLUGIN_PUSH = "push";
	public static final String PLUGIN_SHARE = "share";
	public static final String PLUGIN_ANALYTICS = "analytics";
	public static final String PLUGIN_DOWNLOAD = "download";

	private static final String TAG = "BelbeTorSDK";
	private static final String PLUGIN_CONFIG = "belbetor_plugin_config.properties";
	private static final String DEVELOPER_CONFIG = "belbetor_developer_config.properties";

	private static BelbeTorPluginFactory instance;

	private Map<String, String> pluginInfo = new HashMap<String, String>();

	private BelbeTorPluginFactory() {
	}

	public static BelbeTorPluginFactory getInstance() {
		if (instance == null) {
			instance = new BelbeTorPluginFactory();
		}
		return instance;
	}

	public void loadPluginInfo(Context context) {
		pluginInfo = loadAssetConfig(context, PLUGIN_CONFIG);
	}

	public BelbeTorSDKParams getSDKParams(Context context) {
		return new BelbeTorSDKParams(loadAssetConfig(context, DEVELOPER_CONFIG));
	}

	/**
	 * The manifest's application meta-data, or an empty Bundle when it has none.
	 */
	public Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getMetaData: package not found", e);
		}
		return new Bundle();
	}

	/**
	 * Creates the plug-in configured for type through its public (Activity) constructor, with the
	 * SDK's current activity. Returns null when no plug-in is configured or it cannot be created.
	 */
	public Object initPlugin(String type) {
		String className = pluginInfo.get(type);
		if (TextUtils.isEmpty(className)) {
			Log.d(TAG, "no " + type + " plugin configured");
			return null;
		}
		try {
			Class<?> clazz = Class.forName(className);
			Object plugin = clazz.getConstructor(Activity.class).newInstance(BelbeTorSDK.getInstance().getContext());
			Log.d(TAG, type + " plugin created: " + className);
			return plugin;
		} catch (Exception e) {
			Log.e(TAG, "cannot create the " + type + " plugin " + className, e);
			return null;
		}
	}

	/**
	 * The asset's properties, values trimmed; empty when the asset cannot be read.
	 */
	public static Map<String, String> loadAssetConfig(Context context, String name) {
		Map<String, String> config = new HashMap<String, String>();
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			Properties properties = new Properties();
			properties.load(new InputStreamReader(in, "UTF-8"));
			for (String key : properties.stringPropertyNames()) {
				config.put(key, properties.getProperty(key).trim());
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot read asset " + name, e);
		} finally {
			IoUtils.closeSilently(in);
		}
		return config;
	}
}
