/*
 * Relays Application lifecycle callbacks to the BelbeTorSDK singleton, on top of the behaviour
 * inherited from GameApplication. Each override first runs the superclass method, logs the
 * callback, and then forwards to the SDK only when BelbeTorGUtils.isCurrentAppMainProcess reports
 * true, so any other process of the app gets the base behaviour alone.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.BelbeTorGUtils;
import com.dalvirix.GameApplication;

/**
 * 使用 BelbeTorApplication 能够获得JHToolsSDK事件处理（仅在主进程中转发）
 */
public class BelbeTorApplication extends GameApplication {

    /** Application TAG */
    private static final String TAG = BelbeTorApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate ---------->");
        if (BelbeTorGUtils.isCurrentAppMainProcess(this))
            BelbeTorSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass call comes first so that this Application has its base context attached
        // before it is handed to the process check and to the SDK.
        super.attachBaseContext(base);
        Log.d(TAG, "attachBaseContext ---------->");
        if (BelbeTorGUtils.isCurrentAppMainProcess(this))
            BelbeTorSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged ---------->");
        if (BelbeTorGUtils.isCurrentAppMainProcess(this))
            BelbeTorSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "onTerminate ---------->");
        if (BelbeTorGUtils.isCurrentAppMainProcess(this))
            BelbeTorSDK.getInstance().onTerminate();
    }
}
