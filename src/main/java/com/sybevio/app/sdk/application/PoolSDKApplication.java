/*
 * Application class whose IJHToolsApplicationListener hooks each call straight through to the
 * matching BelbeTorApplication method (attachBaseContext, onConfigurationChanged, onCreate and
 * onTerminate), so whatever invokes these proxy hooks drives the base class's lifecycle handling.
 */
package com.sybevio.app.sdk.application;

import android.content.Context;
import android.content.res.Configuration;

import com.belbetor.sdk.IJHToolsApplicationListener;
import com.belbetor.sdk.BelbeTorApplication;

/**
 * Application hooks that each forward only to the matching BelbeTorApplication superclass method.
 */
public class PoolSDKApplication extends BelbeTorApplication implements IJHToolsApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onProxyCreate() {
        super.onCreate();

    }

    @Override
    public void onProxyTerminate() {
        super.onTerminate();
    }
}
