/*
 * Exercises BelbeTorProxy in three ways: parsing auth and order replies, creating an order on a
 * local BelbeTorServer, and polling that order's payment status. The parsing tests feed raw reply
 * text and check both the returned objects and the toast shown for a state other than 1. The
 * polling test signs in, registers a listener that records purchase results, and creates an order.
 * It then drives the main looper by hand so each delayed re-query can be counted. Marking the
 * order paid or stopping the server ends the polling either way.
 */
package com.belbetor.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belbetor.sdk.BelbeTorLogin;
import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.base.IJHToolsSDKActionListener;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.server.BelbeTorServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BelbeTorProxyTest {

    /**
     * Opening of a reply whose state code is 1. It is left open so each case appends its own data
     * member and closing braces.
     */
    private static final String OK = "{\"state\":{\"code\":1,\"msg\":\"ok\"},";

    @Before
    public void setContext() {
        // Each test gets a fresh Activity, which the proxy needs as its context.
        BelbeTorSDK.getInstance().setContext(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void parseAuthResultSucceedsOnlyForStateOneWithAUser() {
        // A full user object with state 1 succeeds. Fields absent from it, such as appId and name,
        // read as empty strings, and lastLoginTime 99 becomes a Long.
        BelbeTorToken token = BelbeTorProxy.parseAuthResult(OK + "\"data\":{\"user\":{\"id\":\"42\","
                + "\"channelUserID\":\"u1\",\"token\":\"tk\",\"lastLoginTime\":99}}}");
        assertTrue(token.isSuccess());
        assertEquals("42", token.getUserId());
        assertEquals("u1", token.getChannelUserID());
        assertEquals("tk", token.getToken());
        assertEquals(Long.valueOf(99), token.getLastLoginTime());
        assertEquals("", token.getAppId());
        assertEquals("", token.getName());

        // Any other state code fails even when a user is present. The toast shows the message
        // followed by the code in parentheses, here bad(3).
        token = BelbeTorProxy.parseAuthResult("{\"state\":{\"code\":3,\"msg\":\"bad\"},\"data\":{\"user\":{\"id\":\"42\"}}}");
        assertFalse(token.isSuccess());
        assertNull(token.getUserId());
        assertEquals("bad(3)", ShadowToast.getTextOfLatestToast());

        // Null, empty and non-JSON replies, a missing user, and a non-numeric lastLoginTime all
        // give a failed token with no user ID instead of throwing.
        for (String reply : new String[] {null, "", "<html>", OK + "\"data\":{}}",
                OK + "\"data\":{\"user\":{\"id\":\"42\",\"lastLoginTime\":\"soon\"}}}"}) {
            token = BelbeTorProxy.parseAuthResult(reply);
            assertFalse(reply, token.isSuccess());
            assertNull(reply, token.getUserId());
        }
    }

    @Test
    public void parseOrderResultGivesTheOrderNumberOrEmpty() {
        // The order number comes from order_no. A reply without it, a state other than 1, or an
        // unparseable reply gives an empty string.
        assertEquals("N1", BelbeTorProxy.parseOrderResult(OK + "\"data\":{\"order_no\":\"N1\"}}").getOrder());
        assertEquals("", BelbeTorProxy.parseOrderResult(OK + "\"data\":{\"money\":\"600\"}}").getOrder());
        assertEquals("", BelbeTorProxy.parseOrderResult("{\"state\":{\"code\":5,\"msg\":\"no\"},\"data\":{\"order_no\":\"N2\"}}").getOrder());
        assertEquals("no(5)", ShadowToast.getTextOfLatestToast());
        for (String reply : new String[] {null, "", "<html>", "{\"state\":{\"code\":1}}"}) {
            assertEquals(reply, "", BelbeTorProxy.parseOrderResult(reply).getOrder());
        }
    }

    /** Records what the polling reports through setPaySuccess. */
    static class PayParams extends BelbeTorPayParams {
        /**
         * Stays null until setPaySuccess is called, so the test can tell "not reported" apart from
         * false.
         */
        Boolean success;

        @Override
        public void setPaySuccess(boolean paySuccess) {
            success = paySuccess;
            super.setPaySuccess(paySuccess);
        }
    }

    /**
     * The listener writes to this list and the wait condition reads it. A CopyOnWriteArrayList
     * allows those reads and writes on different threads.
     */
    private final List<BelbeTorPayParams> purchases = new CopyOnWriteArrayList<>();

    /** Polls the order's status; returns the number of delayed re-queries made before the result. */
    private int poll(BelbeTorServer server, PayParams params, int markPaidAfter) throws InterruptedException {
        final ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Clears what earlier polls left, so only this poll's result counts.
        purchases.clear();
        params.success = null;
        BelbeTorProxy.queryOrderResult(params);
        // Each round waits until either a purchase result has arrived or a delayed re-query is
        // scheduled on the main looper.
        for (int retries = 0; retries <= 10; retries++) {
            BelbeTorLogin.waitFor(() -> !purchases.isEmpty() || !looper.getNextScheduledTaskTime().isZero());
            if (!purchases.isEmpty()) {
                assertSame(params, purchases.get(0));
                // Once the result is reported, no further query may remain scheduled; this shows
                // that polling stopped.
                assertTrue("no query after the result", looper.getNextScheduledTaskTime().isZero());
                return retries;
            }
            // markPaidAfter picks the round after which the server reports the order paid; with -1
            // it is never marked.
            if (retries == markPaidAfter) {
                server.markPaid(params.getOrderID());
            }
            // Advancing the looper clock by 3.5 s runs the pending re-query, and the loop counts
            // it as one retry.
            looper.idleFor(Duration.ofMillis(3500));
        }
        // Eleven rounds, 0 to 10, without a result fail the test.
        throw new AssertionError("polling never ended");
    }

    @Test
    public void orderStatusPollingStopsOnPaidOrOnError() throws Exception {
        BelbeTorServer server = new BelbeTorServer(18080).start();
        try {
            // The login data carries both uid and userId, and the SDK user ID must come from uid.
            BelbeTorSDK sdk = BelbeTorLogin.signIn("{\"uid\":\"u7\",\"userId\":\"other\"}");
            assertTrue(sdk.getBelbeTorToken().isSuccess());
            assertEquals("u7", sdk.getSDKUserID());
            assertTrue("uid comes before userId", sdk.isSameUser());
            sdk.setSDKActionListener(new IJHToolsSDKActionListener() {
                public void onCreateOrderResult(BelbeTorPayParams params) { }
                public void onPurchaseResult(BelbeTorPayParams params) {
                    purchases.add(params);
                }
                public void onRoleLevelResult(BelbeTorUserExtraData data) { }
                public void onLoginResult(BelbeTorToken token) { }
                public void onLogoutResult() { }
            });

            PayParams params = new PayParams();
            params.setPrice(600);
            params.setProductId("p6");
            final String[] reply = new String[1];
            // The order is really created on the server and its number is taken from the reply. On
            // an exception its text is stored instead, so the wait below still ends.
            BelbeTorProxy.getOrder(params, new AsyncResponseHandler() {
                public void onAsyncSendRequest(int id) { }
                public void onAsyncResponseSuccess(int id, String content) {
                    reply[0] = content;
                }
                public void onAsyncCancel(int id) { }
                public void onAsyncException(int id, Exception e) {
                    reply[0] = "" + e;
                }
            });
            BelbeTorLogin.waitFor(() -> reply[0] != null);
            params.setOrderID(BelbeTorProxy.parseOrderResult(reply[0]).getOrder());
            // The server must hold exactly this one order number.
            assertEquals(server.getOrderNos(), Collections.singletonList(params.getOrderID()));

            // With markPaidAfter 0, the first answer is unpaid and the server is then marked paid.
            // The single re-query 3.5 s later reports success, so the count is 1.
            assertEquals("paid after the 1st answer", 1, poll(server, params, 0));
            assertEquals(Boolean.TRUE, params.success);

            server.stop();
            // With the server stopped, the first query fails and polling reports false at once,
            // with no re-query.
            assertEquals("no server: failure at once", 0, poll(server, params, -1));
            assertEquals(Boolean.FALSE, params.success);
        } finally {
            server.stop();
        }
    }
}
