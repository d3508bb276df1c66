/*
 * Checks the exit flow after initSDK has loaded the user plugin. exit shows a confirmation dialog
 * whose positive button dismisses it and keeps the game running. The next exit shows a new dialog,
 * and its neutral button finishes the activity. exitGame finishes the activity directly, with no
 * dialog.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    @Test
    public void exitDialogContinueStaysAndNeutralButtonFinishes() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        // initSDK must come first, since without a user plugin exit is not reported as supported.
        GameHost.call(activity, "initSDK");

        GameHost.call(activity, "exit");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertEquals("退出游戏", shadowOf(first).getTitle().toString());
        assertEquals("确定要退出游戏吗？", shadowOf(first).getMessage().toString());
        press(first, DialogInterface.BUTTON_POSITIVE, "继续游戏");
        assertFalse(first.isShowing());
        assertFalse(activity.isFinishing());

        GameHost.call(activity, "exit");
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Each exit call builds a new dialog rather than reusing the dismissed one.
        assertNotSame(first, second);
        press(second, DialogInterface.BUTTON_NEUTRAL, "退出");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitGameFinishes() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "exitGame");
        assertTrue(activity.isFinishing());
    }

    private static void press(AlertDialog dialog, int which, String text) {
        // Checks the button's text before clicking, so a wrong button constant fails the test.
        Button button = dialog.getButton(which);
        assertEquals(text, button.getText().toString());
        button.performClick();
        // Settles afterwards so the work the click posted has run before the caller asserts.
        GameLauncher.settle();
    }
}
