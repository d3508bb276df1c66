package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.sdk.BelbeTorSDK;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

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

        JSONObject login = new JSONObject(GameHost.lastMessage("SSSdkProxy", "OnLoginSuc"));
        assertTrue(login.getBoolean("isSuc"));
        JSONObject user = GameHost.SERVER.getUser("1", BelbeTorSDK.getInstance().getSDKUserID());
        assertNotNull(user);
        assertEquals(user.getString("id"), login.getString("openId"));
        assertEquals("10086", login.getString("subKey"));
        assertEquals(user.getString("id"), PoolSdkHelper.getSdkUserId());
    }
}
