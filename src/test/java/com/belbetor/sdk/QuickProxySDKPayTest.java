/*
 * Checks how QuickProxySDK.pay turns BelbeTor pay parameters into the OrderInfo it hands to
 * Payment, read back through getLastOrderInfo. A call before sign-in must reach nothing. After
 * signing in against a local BelbeTorServer, each case traces how the order ID, goods ID, name,
 * count and amount are derived.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belbetor.server.BelbeTorServer;
import com.dalvirix.Payment;
import com.dalvirix.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickProxySDKPayTest {

    /**
     * Fills every pay field from the arguments and returns the last order Payment received. That
     * may be null, or left over from an earlier call.
     */
    private static OrderInfo pay(String orderId, String productId, String name, String desc, int price, int coins) {
        BelbeTorPayParams params = new BelbeTorPayParams();
        params.setOrderID(orderId);
        params.setProductId(productId);
        params.setProductName(name);
        params.setProductDesc(desc);
        params.setPrice(price);
        params.setCoinNum(coins);
        QuickProxySDK.getInstance().pay(params);
        return Payment.getLastOrderInfo();
    }

    @Test
    public void payMapsTheBelbeTorOrderOntoTheQuickOrder() throws Exception {
        // Before any sign-in no order reaches Payment, so the last order is still null.
        assertNull("not signed in: nothing reaches Quick", pay("B0", "p6", "钻石", "60", 600, 0));

        BelbeTorServer server = new BelbeTorServer(18080).start();
        // The server is needed only for the sign-in exchange and is stopped before paying.
        try {
            BelbeTorLogin.signIn("{\"uid\":\"q1\"}");
        } finally {
            server.stop();
        }

        // The order ID serves as both CP order ID and extras. Price 600 in cents becomes amount
        // 6.0, and count 60 matches the leading number in both name and description.
        OrderInfo order = pay("B1", "p6", "60钻石 pack", "60 gems", 600, 300);
        assertEquals("B1", order.getCpOrderID());
        assertEquals("B1", order.getExtrasParams());
        assertEquals("p6", order.getGoodsID());
        assertEquals("钻石", order.getGoodsName());
        assertEquals("60 gems", order.getGoodsDesc());
        assertEquals(60, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);

        // A null order ID gives the fixed text '没有预订单号' and null extras. Product ID '0' is
        // replaced by 'gid.' plus the price, and price 1 becomes 0.01.
        order = pay(null, "0", "Gems", "1 gem", 1, 5);
        assertEquals("没有预订单号", order.getCpOrderID());
        assertNull(order.getExtrasParams());
        assertEquals("gid.1", order.getGoodsID());
        assertEquals("", order.getGoodsName());
        assertEquals("count 1 falls back to the coins", 5, order.getCount());
        assertEquals(0.01, order.getAmount(), 1e-9);

        // An empty order ID also gives the fixed text but keeps '' as extras. 'NULL' counts as no
        // product ID, giving gid.250, and '10x2' yields count 102.
        order = pay("", "NULL", null, "10x2", 250, 0);
        assertEquals("没有预订单号", order.getCpOrderID());
        assertEquals("", order.getExtrasParams());
        assertEquals("gid.250", order.getGoodsID());
        assertNull(order.getGoodsName());
        assertEquals(102, order.getCount());
        assertEquals(2.5, order.getAmount(), 0);

        // An empty product ID also falls back to gid plus price. With 0 coins, the count is still
        // raised to 1.
        order = pay("B4", "", "钻石", "gems", 600, 0);
        assertEquals("gid.600", order.getGoodsID());
        assertEquals("never below 1", 1, order.getCount());
    }
}
