/*
 * Checks that logout clears the user id in both BelbeTorSDK and PoolSdkHelper. It then checks that
 * a second login sends a new OnLoginSuc message while keeping the same openId and SDK user id.
 * Finally, role data submitted after the new login still reaches User.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.belbetor.sdk.BelbeTorSDK;
import com.dalvirix.User;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutClearsUserEverywhereAndLoginSignsInAgain() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "initSDK");
        GameHost.call(activity, "login");
        String firstLogin = GameHost.lastMessage("SSSdkProxy", "OnLoginSuc");
        assertNotNull(firstLogin);
        String quickUid = BelbeTorSDK.getInstance().getSDKUserID();

        // After logout, BelbeTorSDK's id is empty or null, and PoolSdkHelper's is exactly "".
        GameHost.call(activity, "logout");
        assertTrue(TextUtils.isEmpty(BelbeTorSDK.getInstance().getSDKUserID()));
        assertEquals("", PoolSdkHelper.getSdkUserId());

        GameHost.call(activity, "login");
        String secondLogin = GameHost.lastMessage("SSSdkProxy", "OnLoginSuc");
        assertNotNull(secondLogin);
        // The two messages must differ even though openId is equal, so some other field changes
        // between logins.
        assertNotEquals(firstLogin, secondLogin);
        JSONObject login = new JSONObject(secondLogin);
        assertTrue(login.getBoolean("isSuc"));
        assertEquals(new JSONObject(firstLogin).getString("openId"), login.getString("openId"));
        assertEquals(quickUid, BelbeTorSDK.getInstance().getSDKUserID());
        assertEquals(login.getString("openId"), PoolSdkHelper.getSdkUserId());
        // The role's level "12" reaching User shows that the second login counts as signed in.
        GameHost.call(activity, RoleDataJobTest.ROLE);
        assertEquals("12", User.getLastGameRoleInfo().getGameRoleLevel());
    }
}
