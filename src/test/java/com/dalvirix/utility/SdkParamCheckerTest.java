/*
 * Checks that SdkParamChecker.checkRoleInfo rewrites a GameRoleInfo in place. Valid fields stay,
 * while missing or unusable ones take defaults: server ID 9999, server and role name 'undefine',
 * role ID 1, and balance, VIP and level 0.
 */
package com.dalvirix.utility;

import static org.junit.Assert.assertEquals;

import com.dalvirix.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkParamCheckerTest {

    /**
     * Sets every field from the arguments, runs the check, and returns the same object for reading
     * back.
     */
    private static GameRoleInfo check(String serverId, String serverName, String roleName, String roleId,
            String balance, String vip, String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(serverId);
        role.setServerName(serverName);
        role.setGameRoleName(roleName);
        role.setGameRoleID(roleId);
        role.setGameBalance(balance);
        role.setVipLevel(vip);
        role.setGameUserLevel(level);
        SdkParamChecker.checkRoleInfo(role);
        return role;
    }

    private static String fields(GameRoleInfo r) {
        // Joins the fields with '|' so one string comparison covers them all. The level set
        // through setGameUserLevel is read back through getGameRoleLevel.
        return r.getServerID() + "|" + r.getServerName() + "|" + r.getGameRoleName() + "|" + r.getGameRoleID()
                + "|" + r.getGameBalance() + "|" + r.getVipLevel() + "|" + r.getGameRoleLevel();
    }

    @Test
    public void checkRoleInfoKeepsValidFieldsAndDefaultsTheRest() {
        assertEquals("12|S1|Hero|r1|300|2|40", fields(check("12", "S1", "Hero", "r1", "300", "2", "40")));
        // null, the empty string and the text 'Null' are all treated as absent.
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(check(null, null, null, null, null, null, null)));
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(check("", "", "", "", "", "", "")));
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(check("Null", "Null", "Null", "Null", "Null", "Null", "Null")));
        // server id and balance must be whole positive ints
        for (String bad : new String[] {"0", "abc"}) {
            // Only server ID and balance take their defaults here. The other fields are non-empty
            // and kept, including the non-numeric VIP 'v' and level 'l'.
            assertEquals(bad, "9999|S|R|r|0|v|l", fields(check(bad, "S", "R", "r", bad, "v", "l")));
        }
        // A null role must be accepted without throwing.
        SdkParamChecker.checkRoleInfo(null);
    }
}
