package com.belbetor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Signs a channel user in through BelbeTorSDK's own auth (the server stand-in must be up on 18080). */
public final class BelbeTorLogin {

    public interface Condition {
        boolean holds();
    }

    private BelbeTorLogin() {
    }

    public static BelbeTorSDK signIn(String loginData) throws InterruptedException {
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        sdk.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        sdk.onLoginResult(loginData);
        waitFor(() -> sdk.getBelbeTorToken() != null);
        return sdk;
    }

    /** Runs the main looper's due tasks until the condition holds (10 s at most). */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
