/*
 * Checks three activity behaviours. The back key sends an empty OnExit to SSAppProxy without
 * finishing. The battery percentage comes from the sticky broadcast. readFile and copyFile
 * reproduce a shipped asset byte for byte.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UnityMainActivityTest {

    @Test
    public void backKeySendsOnExitAndStays() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        // OnExit must not exist before the key press, so the message found afterwards comes from
        // the back key.
        assertNull(GameHost.lastMessage("SSAppProxy", "OnExit"));
        GameLauncher.back(activity);
        GameLauncher.settle();
        // OnExit carries an empty string, and the activity stays open.
        assertEquals("", GameHost.lastMessage("SSAppProxy", "OnExit"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void battleLevelReadsTheStickyBatteryBroadcast() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        // Both expected values fit level times 100 divided by scale: 80 of 100 gives 80, and 45 of
        // 50 gives 90.
        assertEquals(80, GameHost.call(activity, "getBattleLevel"));
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50));
        assertEquals(90, GameHost.call(activity, "getBattleLevel"));
    }

    @Test
    public void readFileAndCopyFileOfAShippedAsset() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        String asset = "poolsdk_config.properties";
        // The expected bytes come from the source assets folder, so the test must run from the
        // module directory.
        byte[] shipped = Files.readAllBytes(Paths.get("src/main/assets", asset));
        assertArrayEquals(shipped, activity.readFile(asset));
        // A missing asset gives null rather than an exception.
        assertNull(activity.readFile("missing.properties"));

        File target = new File(activity.getCacheDir(), "copy.properties");
        Files.write(target.toPath(), new byte[4096]); // longer than the asset: must be overwritten
        // The two-word argument is split into the asset name and the target path for the
        // two-parameter copyFile.
        GameHost.call(activity, "copyFile " + asset + " " + target.getPath());
        assertArrayEquals(shipped, Files.readAllBytes(target.toPath()));
    }
}
