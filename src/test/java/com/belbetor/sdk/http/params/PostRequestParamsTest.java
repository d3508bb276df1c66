/*
 * Checks the JSON body that PostRequestParams builds for a login request: service user.auth, the
 * time in whole seconds, and the request data as a nested object. It also checks a sign that the
 * test recomputes as the lowercase hex MD5 of service, time, data text and secret joined together.
 */
package com.belbetor.sdk.http.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PostRequestParamsTest {

    @Test
    public void signIsLowerHexMd5OfServiceTimeDataAndSecret() throws Exception {
        LoginRequestParams data = new LoginRequestParams();
        data.setAppID("5001");
        data.setChannelID("1");
        data.setExtension("{\"uid\":\"u1\",\"username\":\"玩家\"}");
        // Taken before building, so the sent time can be bounded on both sides. Those bounds also
        // show it is in seconds, not milliseconds.
        long before = System.currentTimeMillis() / 1000L;

        JSONObject sent = new JSONObject(PostRequestParams.createRequestParams(data).toParamsString());

        long time = sent.getLong("time");
        assertTrue("time is in seconds", time >= before && time <= System.currentTimeMillis() / 1000L);
        assertEquals("user.auth", sent.getString("service"));
        assertEquals(data.toString(), sent.getJSONObject("data").toString());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(
                ("user.auth" + time + data + "YOUR_SIGN_SECRET").getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff turns negative bytes into their 00 to ff value, so each byte
            // prints as exactly two hex digits.
            md5.append(String.format("%02x", b & 0xff));
        }
        assertEquals(md5.toString(), sent.getString("sign"));
    }
}
