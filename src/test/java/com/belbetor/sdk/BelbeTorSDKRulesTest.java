package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BelbeTorSDKRulesTest {

    /** Attaches the SDK as the Application does, to a context whose assets hold this developer config. */
    private static BelbeTorSDK attachWithConfig(String config) throws Exception {
        File apk = File.createTempFile("belbetor-config", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/belbetor_developer_config.properties"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
        }
        final AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        Application app = RuntimeEnvironment.getApplication();
        BelbeTorSDK.getInstance().onAppAttachBaseContext(app, new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        return BelbeTorSDK.getInstance();
    }

    @Test
    public void urlAndFlagRulesFollowTheDeveloperConfig() throws Exception {
        // the shipped config, loaded when the Application attached
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        assertEquals("http://127.0.0.1:18080", sdk.getAuthURL());
        assertEquals("http://127.0.0.1:18080/order/status", sdk.getOrderURL());
        assertTrue(sdk.isAuth());
        assertTrue(sdk.isGetOrder());
        assertEquals(5001, sdk.getAppID());
        assertEquals(1, sdk.getCurrChannel());
        assertFalse(sdk.isUseBelbeTorAnalytics());

        // every trailing "/" goes; PREPARE_ORDER is trimmed and case-blind; absent ids give 0 and ""
        sdk = attachWithConfig("JHTOOLSSERVER_URL=http://h:1///\nBELBETOR_PREPARE_ORDER= TRUE \n"
                + "BELBETOR_ORDER_URL=http://o/\nBELBETOR_ANALYTICS=True\n");
        assertEquals("http://h:1", sdk.getAuthURL());
        assertEquals("http://h:1", sdk.getAnalyticsURL());
        assertEquals("http://o/", sdk.getOrderURL());
        assertTrue(sdk.isAuth());
        assertTrue(sdk.isGetOrder());
        assertTrue(sdk.isUseBelbeTorAnalytics());
        assertEquals(0, sdk.getAppID());
        assertEquals(0, sdk.getSubChannel());
        assertEquals("", sdk.getAppKey());
        assertEquals("", sdk.getSDKVersionCode());

        // BELBETOR_AUTH_URL wins as written; no order URL means no prepared order
        sdk = attachWithConfig("BELBETOR_AUTH_URL=http://a/\nJHTOOLSSERVER_URL=http://s/\nBELBETOR_PREPARE_ORDER=true\n");
        assertEquals("http://a/", sdk.getAuthURL());
        assertEquals("http://s", sdk.getAnalyticsURL());
        assertEquals("", sdk.getOrderURL());
        assertFalse(sdk.isGetOrder());

        // an empty server URL turns auth off; only "true" counts as true
        sdk = attachWithConfig("JHTOOLSSERVER_URL=\nBELBETOR_PREPARE_ORDER=yes\nBELBETOR_ORDER_URL=http://o\n"
                + "BELBETOR_ANALYTICS=1\nBelbeTor_Sub_Channel= 7\n");
        assertEquals("", sdk.getAuthURL());
        assertFalse(sdk.isAuth());
        assertFalse(sdk.isGetOrder());
        assertFalse(sdk.isUseBelbeTorAnalytics());
        assertEquals(7, sdk.getSubChannel());
    }
}
