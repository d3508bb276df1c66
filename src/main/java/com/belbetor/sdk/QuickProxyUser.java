/*
 * Forwards the login, logout, submitExtraData and exit operations of BelbeTorUserAdapter to the
 * QuickProxySDK singleton. Constructing it runs initSDK with the BelbeTorSDK params.
 */
package com.belbetor.sdk;

import android.app.Activity;

import com.belbetor.sdk.utils.Arrays;

public class QuickProxyUser extends BelbeTorUserAdapter {
    private String[] supportedMethods = {"login", "logout", "submitExtraData", "exit"};
    public QuickProxyUser(Activity context) {
        QuickProxySDK.getInstance().initSDK(BelbeTorSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        QuickProxySDK.getInstance().login();
    }

    @Override
    public void logout(boolean isCallback) {
        // The parent logout runs before the call is forwarded.
        super.logout(isCallback);
        QuickProxySDK.getInstance().logout(isCallback);
    }

    @Override
    public void submitExtraData(BelbeTorUserExtraData extraData) {
        QuickProxySDK.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit() {
        QuickProxySDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only the four names in supportedMethods count as supported.
        return Arrays.contain(supportedMethods, methodName);
    }
}
