package com.belbetor.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application proxy: BelbeTorSDK creates each implementation named in the manifest meta-data
 * (public no-argument constructor) and forwards the Application lifecycle to it.
 */
public interface IJHToolsApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);

	void onProxyTerminate();
}
