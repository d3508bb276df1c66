/*
 * Drives one payment after login and role data. It checks the server's order fields and the
 * OrderInfo passed on. It checks that the unpaid answer leads to five status polls and pay result
 * 11. It then checks that a paid answer to a second payment gives 10.
 */
package com.weltevex.mhtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.server.BelbeTorServer;
import com.dalvirix.Payment;
import com.dalvirix.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    /**
     * The postAmount "6" appears as money "600" on the server and as amount 6.0 on the OrderInfo.
     */
    private static final String PAY = "pay {\"userId\":\"1001\",\"playerId\":\"r100\",\"playerName\":\"Hero\","
            + "\"playerLevel\":\"12\",\"productId\":\"p6\",\"productName\":\"60 diamonds\",\"productDesc\":\"60 diamonds\","
            + "\"serverId\":\"1\",\"serverName\":\"S1\",\"postAmount\":\"6\",\"timestamp\":\"1700000200\",\"custom\":\"c1\","
            + "\"exchange\":\"10\"}";

    @Test
    public void unpaidOrderIsPolledAndGivesPayResult11AndPaidGives10() throws Exception {
        UnityMainActivity activity = GameHost.launch();
        GameHost.call(activity, "initSDK");
        GameHost.call(activity, "login");
        GameHost.call(activity, RoleDataJobTest.ROLE);
        GameHost.call(activity, PAY);

        BelbeTorServer server = GameHost.SERVER;
        List<String> orderNos = server.getOrderNos();
        assertEquals(1, orderNos.size());
        String orderNo = orderNos.get(0);
        JSONObject order = server.getOrder(orderNo);
        String login = GameHost.lastMessage("SSSdkProxy", "OnLoginSuc");
        assertNotNull(login);
        String openId = new JSONObject(login).getString("openId");
        assertEquals(openId, order.getString("user_id"));
        assertEquals("600", order.getString("money"));
        assertEquals("p6", order.getString("product_id"));
        assertEquals("r100", order.getString("role_id"));
        assertFalse(order.getString("extension").isEmpty());

        OrderInfo quick = Payment.getLastOrderInfo();
        assertEquals(orderNo, quick.getCpOrderID());
        // The server's order number serves both as the OrderInfo's CP order id and as its extras.
        assertEquals(orderNo, quick.getExtrasParams());
        assertEquals(6.0, quick.getAmount(), 0.001);

        int polls = 0;
        // Every poll must have seen status 0 (unpaid), and exactly five polls are expected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QueryOrderStatusResponseHandler")) {
            assertTrue(item.msg, item.msg.endsWith("response: {\"status\":0}"));
            polls++;
        }
        assertEquals(5, polls);
        assertTrue(payResultReached(11));
        // ShadowLog keeps entries for the whole test, so code 10 is checked as absent before the
        // second payment.
        assertFalse(payResultReached(10));

        // the test's own call makes the Quick stand-in answer paid
        Payment.setAnswerPaidForTests(true);
        GameHost.call(activity, PAY);
        // Repeating the same pay line creates a second server order, not a reuse of the first.
        assertEquals(2, server.getOrderNos().size());
        assertTrue(payResultReached(10));
    }

    /**
     * Looks for a U8SDK log line starting "pay result. code:<code>;". The semicolon keeps code 1
     * from matching "code:10;" or "code:11;".
     */
    private static boolean payResultReached(int code) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            if (item.msg.startsWith("pay result. code:" + code + ";")) {
                return true;
            }
        }
        return false;
    }
}
