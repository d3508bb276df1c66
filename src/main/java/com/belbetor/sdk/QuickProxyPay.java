package com.belbetor.sdk;

import android.app.Activity;

/**
 * Pay plug-in for the Quick channel: hands the pay request to QuickProxySDK.
 */
public class QuickProxyPay implements IJHToolsPay {

    public QuickProxyPay(Activity context) {
    }

    @Override
    public void pay(BelbeTorPayParams params) {
        QuickProxySDK.getInstance().pay(params);
    }
}
