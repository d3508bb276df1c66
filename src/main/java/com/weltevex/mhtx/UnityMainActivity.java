/*
 * Hosts the Unity game in a full-screen window and gives Unity a few native helpers. onCreate
 * makes the status and navigation bars translucent and applies immersive system UI flags, stores
 * the asset manager and starts the GCloud voice engine. The same flags are applied again whenever
 * the window regains focus. The back key is turned into an OnExit message to the Unity object
 * SSAppProxy. The battery and asset helpers rely on state that onCreate sets up, so they must only
 * run after it.
 */
package com.weltevex.mhtx;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.belbetor.sdk.utils.IoUtils;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnityMainActivity extends U8UnityContext {
    /**
     * Assigned in onCreate. readFile and copyFile both read assets through it.
     */
    private AssetManager mAssetManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideNavigationBar();
        this.hideVirtualKeysAndFullScreen();
        this.mAssetManager = this.getAssets();
        GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);
    }

    protected void hideVirtualKeysAndFullScreen() {
        int flags = 5894;
        this.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Sets translucent status and navigation flags and stores the UI visibility value in the
     * window attributes. onCreate calls this before hideVirtualKeysAndFullScreen, which applies
     * the same value to the decor view.
     */
    protected void hideNavigationBar() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = 5894;
        window.setAttributes(params);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // Each time focus comes back, for example after a dialog closes, the decor view flags
            // are applied again so the full-screen state from onCreate returns.
            this.hideVirtualKeysAndFullScreen();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean result = false;
        // The back key never reaches super: the SSAppProxy object in Unity gets OnExit and the
        // method returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            UnityPlayer.UnitySendMessage(APP_CALLBACK_NAME, "OnExit", "");
        } else {
            result = super.onKeyDown(keyCode, msg);
        }

        return result;
    }

    public static final String APP_CALLBACK_NAME = "SSAppProxy";
    /**
     * Static and created lazily on the first getBattleLevel call, then reused by later calls and
     * instances.
     */
    private static IntentFilter batteryFilter = null;

    public int getBattleLevel() {
        if(batteryFilter == null) {
            batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        }

        // Passing a null receiver registers nothing and returns the current sticky battery-changed
        // intent.
        Intent batteryStatus = this.getApplicationContext().registerReceiver(null, batteryFilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
        // Integer percentage: level 45 and scale 50 give 45*100/50 = 90. Division truncates, so
        // level 1 and scale 3 give 33.
        return level * 100 / scale;
    }

    public byte[] readFile(String file) {
        byte[] readBuf = null;
        InputStream is = null;

        try {
            is = this.mAssetManager.open(file);
        } catch (IOException e) {
            Log.v("unity", e.getMessage());
        }

        // If the asset could not be opened, only the message is logged and null is returned.
        if(is == null) {
            return readBuf;
        } else {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            try {
                int len;
                // Copies the asset in chunks of up to 1024 bytes until read returns -1 at end of
                // stream.
                while((len = is.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }

                outputStream.close();
                is.close();
            } catch (IOException e) {
            }

            // Returns every byte collected. An empty asset yields a zero-length array, not null.
            readBuf = outputStream.toByteArray();
            return readBuf;
        }
    }

    /**
     * Overwrites targetpath. Does nothing if the asset cannot be opened; a write error is logged
     * and both streams are closed.
     */
    public void copyFile(String filename, String targetpath) {
        InputStream inputStream = null;

        try {
            inputStream = this.mAssetManager.open(filename);
        } catch (IOException e) {
            Log.v("unity", e.getMessage());
        }

        if(inputStream != null) {
            byte[] reader = new byte[2048];
            FileOutputStream writer = null;

            try {
                writer = new FileOutputStream(targetpath);

                int len;
                // Streams the asset to the target file in chunks of up to 2048 bytes.
                while((len = inputStream.read(reader)) != -1) {
                    writer.write(reader, 0, len);
                }

                writer.flush();
                writer.close();
                inputStream.close();
            } catch (IOException e) {
                Log.v("unity", e.getMessage());
                // On an exception the normal close calls above are skipped, so both streams are
                // closed here through IoUtils.
                IoUtils.closeSilently(writer);
                IoUtils.closeSilently(inputStream);
            }

        }
    }
}
