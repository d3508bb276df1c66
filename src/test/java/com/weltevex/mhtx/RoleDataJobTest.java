/*
 * Checks that role data submitted before login is refused with result code 7 and never reaches
 * User. After login, the same data reaches User with its fields intact.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalvirix.User;
import com.dalvirix.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoleDataJobTest {

    /**
     * dataType 3 and diamond 300 are the inputs behind the expected role flag of false and balance
     * "300".
     */
    static final String ROLE = "submitExtraData {\"dataType\":3,\"serverID\":1,\"serverName\":\"S1\",\"roleID\":\"r100\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"vipLevel\":2,\"diamond\":300,\"registTime\":1700000000,"
            + "\"changeTime\":1700000100,\"battle\":5000,\"custom\":\"\",\"roleSex\":\"1\",\"partyName\":\"guild\","
            + "\"roleType\":\"warrior\",\"moneyType\":\"diamond\"}";

    /**
     * Counts BelbeTorSDK log lines starting "onResult.code:7;" over the whole test, since
     * ShadowLog is not cleared in between.
     */
    static int notLoggedInResults() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BelbeTorSDK")) {
            if (item.msg.startsWith("onResult.code:7;")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void roleDataReachesQuickOnlyAfterLogin() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "initSDK");

        GameHost.call(activity, ROLE);
        assertEquals(1, notLoggedInResults());
        assertNull(User.getLastGameRoleInfo());

        GameHost.call(activity, "login");
        GameHost.call(activity, ROLE);
        // The count stays at 1, so the submit after login produced no further code 7.
        assertEquals(1, notLoggedInResults());
        GameRoleInfo role = User.getLastGameRoleInfo();
        assertEquals("r100", role.getGameRoleID());
        assertEquals("Hero", role.getGameRoleName());
        assertEquals("12", role.getGameRoleLevel());
        assertEquals("1", role.getServerID());
        assertEquals("S1", role.getServerName());
        assertEquals("300", role.getGameBalance());
        // With dataType 3 the flag is false; the parsing test's dataType "2" gives true.
        assertFalse(User.getLastGameRoleFlag());
    }
}
