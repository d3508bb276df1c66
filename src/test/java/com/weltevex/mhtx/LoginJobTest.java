/*
 * Checks that initSDK followed by login sends OnLoginSuc to SSSdkProxy with isSuc true, subKey
 * 10086, a 32-digit lowercase hex serverSign, and an openId equal to the server's stored user id.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.sdk.BelbeTorSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void loginSendsSuccessWithServerUserIdAsOpenId() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "initSDK");
        GameHost.call(activity, "login");

        String data = GameHost.lastMessage("SSSdkProxy", "OnLoginSuc");
        assertNotNull(data);
        JSONObject login = new JSONObject(data);
        assertTrue(login.getBoolean("isSuc"));
        // The server's user record is looked up by "1" and the SDK user id that login left behind.
        JSONObject user = GameHost.SERVER.getUser("1", BelbeTorSDK.getInstance().getSDKUserID());
        assertNotNull(user);
        assertEquals(user.getString("id"), login.getString("openId"));
        assertEquals("10086", login.getString("subKey"));
        assertTrue(login.getString("serverSign").matches("[0-9a-f]{32}"));
    }
}
