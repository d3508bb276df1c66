/*
 * Checks how submitExtraData reads the game's JSON after login. The fields that reach User are
 * compared as one joined string, along with the role flag.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvirix.User;
import com.dalvirix.entity.GameRoleInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class U8UnityContextParsingTest {

    /**
     * Joins server id, server name, role id, role name, level and balance with "|", so one
     * assertion covers all six.
     */
    private static String role(GameRoleInfo r) {
        return r.getServerID() + "|" + r.getServerName() + "|" + r.getGameRoleID() + "|" + r.getGameRoleName()
                + "|" + r.getGameRoleLevel() + "|" + r.getGameBalance();
    }

    @Test
    public void gameJsonIsParsedLeniently() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "initSDK");
        GameHost.call(activity, "login");
        String login = GameHost.lastMessage("SSSdkProxy", "OnLoginSuc");
        assertNotNull(login);
        assertTrue(new JSONObject(login).getBoolean("isSuc"));

        // numbers may come as strings and strings as numbers
        GameHost.call(activity, "submitExtraData {\"dataType\":\"2\",\"serverID\":\"7\",\"serverName\":\"S7\","
                + "\"roleID\":\"r9\",\"roleName\":\"Mage\",\"roleLevel\":30,\"registTime\":\"1700000000\","
                + "\"changeTime\":\"1700000100\",\"custom\":\"\",\"roleSex\":\"0\",\"partyName\":\"p\","
                + "\"roleType\":\"t\",\"vipLevel\":\"3\",\"diamond\":\"45\",\"moneyType\":\"m\",\"battle\":\"10\"}");
        // serverID "7", roleLevel 30 and diamond "45" arrive with the other type than in the first
        // test, yet they still come out as 7, 30 and 45. dataType "2" gives a flag of true.
        assertEquals("7|S7|r9|Mage|30|45", role(User.getLastGameRoleInfo()));
        assertTrue(User.getLastGameRoleFlag());

        // a missing key stops parsing there: serverName and everything after it stay unset
        GameHost.call(activity, "submitExtraData {\"dataType\":3,\"roleID\":\"r10\",\"roleName\":\"Hero\","
                + "\"roleLevel\":\"5\",\"serverID\":8,\"registTime\":1,\"changeTime\":2,\"custom\":\"\","
                + "\"roleSex\":\"1\",\"partyName\":\"p\",\"roleType\":\"t\",\"vipLevel\":1,\"diamond\":60,"
                + "\"moneyType\":\"m\",\"battle\":9}");
        // With serverName absent, the server name stays "undefine" and the balance stays "0".
        // Server 8, role r10, Hero and level 5 are still read. dataType 3 gives false.
        assertEquals("8|undefine|r10|Hero|5|0", role(User.getLastGameRoleInfo()));
        assertFalse(User.getLastGameRoleFlag());
    }
}
