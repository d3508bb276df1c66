/*
 * Stand-in for the BelbeTor sign-in and order server (outside code, not served anywhere).
 * A small JDK HttpServer on 127.0.0.1 speaking the protocol of PostRequestParams / BelbeTorProxy:
 * POST {"data","service","sign","time"} for user.auth and order.create (any path but /order/status),
 * and GET /order/status?appID=&channelID=&orderID= for order polling.
 * State is kept in memory. Logs go to System.err only (stdout belongs to the app).
 */
package com.belbetor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BelbeTorServer {
    private static final String SECRET = "YOUR_SIGN_SECRET";

    private final int port;
    private HttpServer server;
    private int nextUserId = 1000;
    private int nextOrderNo = 1;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();  // "channelID:uid" -> user record
    private final Set<String> userIds = new HashSet<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>(); // order_no -> order.create request data
    private final Set<String> paid = new HashSet<>();

    /** @param port port on 127.0.0.1 */
    public BelbeTorServer(int port) {
        this.port = port;
    }

    public synchronized BelbeTorServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.err.println("BelbeTorServer: listening on 127.0.0.1:" + port);
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Test hook: GET /order/status answers {"status":1} for this order from now on. False if the order is unknown. */
    public synchronized boolean markPaid(String orderNo) {
        return orders.containsKey(orderNo) && paid.add(orderNo);
    }

    /** The order.create request data (appID, money, product_id, role_id, user_id, ...) of an order, or null. */
    public synchronized JSONObject getOrder(String orderNo) {
        return orders.get(orderNo);
    }

    /** Order numbers, oldest first. */
    public synchronized List<String> getOrderNos() {
        return new ArrayList<>(orders.keySet());
    }

    /** The user record of a channel user as in the last auth reply (id, token, ...), or null. */
    public synchronized JSONObject getUser(String channelID, String uid) {
        return users.get(channelID + ":" + uid);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            if ("/order/status".equals(ex.getRequestURI().getPath())) {
                reply = orderStatus(ex.getRequestURI().getRawQuery());
            } else {
                reply = post(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply = "{\"state\":{\"code\":4,\"msg\":" + JSONObject.quote("bad request: " + e) + "}}";
        }
        System.err.println("BelbeTorServer: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized String orderStatus(String query) throws IOException {
        String orderId = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("orderID=")) {
                orderId = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        return "{\"status\":" + (paid.contains(orderId) ? 1 : 0) + "}";
    }

    private synchronized String post(String body) throws JSONException {
        JSONObject req = new JSONObject(body);
        String service = req.optString("service");
        // org.json keeps the members in the order read, so data prints as the text the client signed.
        JSONObject data = req.getJSONObject("data");
        if (!md5(service + req.optString("time") + data + SECRET).equals(req.optString("sign"))) {
            return state(2, "sign error").toString();
        }
        String now = String.valueOf(System.currentTimeMillis());
        if ("user.auth".equals(service)) {
            JSONObject ext = new JSONObject(data.optString("extension", "{}"));
            String uid = ext.optString("uid");
            if (uid.isEmpty()) {
                return state(4, "auth failed: no user in extension").toString();
            }
            String channelID = data.optString("channelID");
            JSONObject user = users.get(channelID + ":" + uid);
            if (user == null) {
                user = new JSONObject().put("id", String.valueOf(++nextUserId)).put("createTime", now);
                users.put(channelID + ":" + uid, user);
                userIds.add(user.getString("id"));
            }
            String username = ext.optString("username");
            user.put("appID", data.optString("appID")).put("channelID", channelID).put("channelName", "quick")
                    .put("channelUserID", uid).put("channelUserName", username).put("channelUserNick", username)
                    .put("lastLoginTime", System.currentTimeMillis()).put("name", "bt_" + user.getString("id"))
                    .put("token", UUID.randomUUID().toString().replace("-", ""));
            return state(1, "ok").put("data", new JSONObject().put("user", user)).toString();
        } else if ("order.create".equals(service)) {
            if (!userIds.contains(data.optString("user_id"))) {
                return state(4, "order failed: unknown user").toString();
            }
            String orderNo = now + String.format("%04d", nextOrderNo++);
            orders.put(orderNo, data);
            JSONObject o = new JSONObject().put("order_no", orderNo).put("extension", data.optString("extension"))
                    .put("appID", data.optString("appID")).put("channelID", data.optString("channelID"))
                    .put("money", data.optString("money")).put("productID", data.optString("product_id"))
                    .put("productName", data.optString("product_name")).put("productDesc", data.optString("product_desc"))
                    .put("roleID", data.optString("role_id")).put("roleName", data.optString("role_name"))
                    .put("serverID", data.optString("server_id")).put("serverName", data.optString("server_name"))
                    .put("userID", data.optString("user_id")).put("sdkid", data.optString("sdkid"))
                    .put("createdTime", now).put("currency", "CNY");
            return state(1, "ok").put("data", o).toString();
        }
        return state(3, "unknown service: " + service).toString();
    }

    private static JSONObject state(int code, String msg) throws JSONException {
        return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; out.write(buf, 0, n)) { }
        return out.toByteArray();
    }
}
