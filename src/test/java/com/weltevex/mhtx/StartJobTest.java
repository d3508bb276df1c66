/*
 * Checks that launching installs PoolSDKApplication, a UnityPlayer and a translucent status bar.
 * It also checks that initSDK sends OnInitSuc to SSSdkProxy with channelKey equal to the game's
 * sub key, 10086.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.sybevio.app.sdk.application.PoolSDKApplication;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void startAndInitSdkSendsInitSuccessWithChannelKey() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PoolSDKApplication);
        assertTrue(activity.mUnityPlayer instanceof UnityPlayer);
        // The translucent-status flag must be set on the activity's window attributes.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);

        GameHost.call(activity, "initSDK");

        String data = GameHost.lastMessage("SSSdkProxy", "OnInitSuc");
        assertNotNull(data);
        // channelKey is compared to getGameSubKey, and the next line pins that key to "10086".
        assertEquals(activity.getGameSubKey(), new JSONObject(data).getString("channelKey"));
        assertEquals("10086", activity.getGameSubKey());
    }
}
