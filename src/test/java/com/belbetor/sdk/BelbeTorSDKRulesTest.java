/*
 * Checks how BelbeTorSDK derives its auth and order URLs, the auth and prepare-order flags, and
 * integer parameters from the developer config in the app's assets. Each case writes properties
 * text into a temporary zip laid out like an APK and loads it as an AssetManager. It then attaches
 * the singleton SDK to a context that serves those assets. Later attaches in the same test re-read
 * the config on the same instance.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        // Deleted when the JVM exits, so repeated attaches leave no files behind.
        File apk = File.createTempFile("belbetor-config", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The config must sit under assets/ for the built AssetManager to serve it by its
            // plain file name.
            zip.putNextEntry(new ZipEntry("assets/belbetor_developer_config.properties"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
        }
        final AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        Application app = RuntimeEnvironment.getApplication();
        // The wrapper overrides only getAssets, so every other service still comes from the
        // Robolectric application.
        BelbeTorSDK.getInstance().onAppAttachBaseContext(app, new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        return BelbeTorSDK.getInstance();
    }

    @Test
    public void urlRulesFollowTheDeveloperConfig() throws Exception {
        // every trailing "/" goes; PREPARE_ORDER is trimmed and case-blind
        BelbeTorSDK sdk = attachWithConfig("JHTOOLSSERVER_URL=http://h:1///\nBELBETOR_PREPARE_ORDER= TRUE \n"
                + "BELBETOR_ORDER_URL=http://o/\n");
        assertEquals("http://h:1", sdk.getAuthURL());
        assertEquals("http://o/", sdk.getOrderURL());
        assertTrue(sdk.isAuth());
        assertTrue(sdk.isGetOrder());

        // BELBETOR_AUTH_URL wins as written; no order URL means no prepared order
        sdk = attachWithConfig("BELBETOR_AUTH_URL=http://a/\nJHTOOLSSERVER_URL=http://s/\nBELBETOR_PREPARE_ORDER=true\n");
        // A direct BELBETOR_AUTH_URL is kept with its trailing slash. Without BELBETOR_ORDER_URL,
        // the prepare flag is ignored.
        assertEquals("http://a/", sdk.getAuthURL());
        assertEquals("", sdk.getOrderURL());
        assertFalse(sdk.isGetOrder());

        // an empty server URL turns auth off
        sdk = attachWithConfig("JHTOOLSSERVER_URL=\n");
        // Auth is off whenever the resolved URL is empty.
        assertEquals("", sdk.getAuthURL());
        assertFalse(sdk.isAuth());
    }

    @Test
    public void absentIntParamReadsAsNull() throws Exception {
        BelbeTorSDK sdk = attachWithConfig("BELBETOR_APPID=7\n");
        assertEquals(7, sdk.getAppID());
        // A missing key reads as null from getInt, not as 0.
        assertNull(sdk.getSDKParams().getInt("BelbeTor_Channel"));
    }
}
