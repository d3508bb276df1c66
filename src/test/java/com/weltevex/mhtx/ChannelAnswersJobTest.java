/*
 * Checks which optional features UnityMainActivity reports before and after initSDK. It also
 * checks that showAccountCenter, which is unsupported here, neither opens a dialog nor closes the
 * activity. The second test checks that Arrays.contain skips null elements.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.sdk.utils.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelAnswersJobTest {

    @Test
    public void supportAnswersFollowTheChannelAndAccountCenterDoesNothing() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        assertFalse(activity.isSupportExit()); // no user plug-in before initSDK

        // initSDK creates the user plugin, after which logout and exit are reported as supported.
        GameHost.call(activity, "initSDK");
        assertTrue(activity.isSupportLogout());
        assertTrue(activity.isSupportExit());
        assertFalse(activity.isSupportAccountCenter()); // PoolProxyChannel.hasChannelCenter is false

        // The call is dropped because the channel does not support the account center.
        GameHost.call(activity, "showAccountCenter");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void supportLookupSkipsNullElements() {
        // A null element before the match is skipped without throwing, and an array holding only
        // null finds nothing.
        assertTrue(Arrays.contain(new Object[]{null, "exit"}, "exit"));
        assertFalse(Arrays.contain(new Object[]{null}, "exit"));
    }
}
