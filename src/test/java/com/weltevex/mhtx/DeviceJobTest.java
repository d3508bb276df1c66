/*
 * Drives UnityMainActivity through GameHost to check its device-facing calls. These are the notch
 * check together with the Unity view's size, the device info string, the simulator code, and
 * copying text to the clipboard.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {

    @Test
    public void isHairScreenSizesUnityViewToTheScreen() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        assertEquals(false, GameHost.call(activity, "isHairScreen")); // no display cutout
        // The Unity view is sized to the full screen in pixels.
        ViewGroup.LayoutParams params = activity.mUnityPlayer.getView().getLayoutParams();
        assertEquals(320, params.width); // Robolectric's default screen is 320x470 px
        assertEquals(470, params.height);
    }

    @Test
    public void deviceInfoAndSimulatorCode() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        ShadowBuild.setModel("Pixel 7");
        // The model comes first, followed by the Android API level and release of the Robolectric
        // SDK in use, joined by underscores.
        assertEquals("Pixel 7_35_15", GameHost.call(activity, "getDeviceInfo"));

        assertEquals("1", GameHost.call(activity, "getSimulatorCode")); // ABIs armeabi-v7a, armeabi
        // Setting the native bridge property turns the answer from 1 to 0.
        ShadowSystemProperties.override("ro.dalvik.vm.native.bridge", "libnb.so");
        assertEquals("0", GameHost.call(activity, "getSimulatorCode"));
    }

    @Test
    public void copyTextToClipboardPutsPlayerIdClip() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        // The text after the method name is passed as its argument. The clip must carry the label
        // playerId.
        GameHost.call(activity, "copyTextToClipboard r100");
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("playerId", clip.getDescription().getLabel().toString());
        assertEquals("r100", clip.getItemAt(0).getText().toString());
    }
}
