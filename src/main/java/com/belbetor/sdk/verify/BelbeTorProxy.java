/*
 * Creates and parses the SDK's server calls: login, order creation, order status checks and push
 * token submission. Each call reads app, channel and URL settings from the BelbeTorSDK singleton,
 * fills a request-params object and passes it to HttpEngine; the results arrive later through an
 * AsyncResponseHandler. The two parsers accept a response only when state.code is 1; otherwise
 * they show the server message as a toast and return a blank object. Order status checks use a
 * handler that counts the requests it sends. While the status is not positive, it posts a delayed
 * message to itself to query again, and after the fifth try it reports a failed purchase through
 * onPurchaseResult.
 */
package com.belbetor.sdk.verify;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.http.HttpEngine;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.params.DevicePushTokenRequestParams;
import com.belbetor.sdk.http.params.LoginRequestParams;
import com.belbetor.sdk.http.params.OrderInfoRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.BelbeTorGUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BelbeTorProxy {
    private final static String TAG = BelbeTorProxy.class.getSimpleName();
    /**
     * Sends app, channel and sub-channel IDs as strings, plus the caller's extension, the SDK
     * version code and the device ID, to the auth URL. The returned int is whatever
     * HttpEngine.login returns, and the response body reaches the caller only through handler.
     */
    public static int auth(String extension, AsyncResponseHandler handler) {
        LoginRequestParams params = new LoginRequestParams();
        params.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        params.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        params.setSubChannelID(String.valueOf(BelbeTorSDK.getInstance().getSubChannel()));
        params.setExtension(extension);
        params.setSdkVersionCode(BelbeTorSDK.getInstance().getSDKVersionCode());
        params.setDeviceID(BelbeTorGUtils.getDeviceID(BelbeTorSDK.getInstance().getContext()));

        return HttpEngine.getInstance().login(BelbeTorSDK.getInstance().getAuthURL(), params, handler);
    }

    /**
     * Each call builds a new status handler whose retry count starts at zero, so the five-attempt
     * limit applies to each call, not to each order.
     */
    public static int queryOrderResult(BelbeTorPayParams params) {
        AsyncResponseHandler handler = new QueryOrderStatusResponseHandler(params);
        return queryOrderResult(params, handler);
    }

    /**
     * Used for the first query and for every delayed retry with the same handler, so the retry
     * count carries over. The order URL, app ID and channel are read again on each call, so a
     * retry uses the SDK's settings at that moment.
     */
    private static int queryOrderResult(BelbeTorPayParams params, AsyncResponseHandler handler) {
        String domain = BelbeTorSDK.getInstance().getOrderURL();
        String appId = String.valueOf(BelbeTorSDK.getInstance().getAppID());
        String channelId = String.valueOf(BelbeTorSDK.getInstance().getCurrChannel());

        return HttpEngine.getInstance().queryOrderStatus(domain, appId, channelId, params.getOrderID(), handler);
    }

    /**
     * 提交设备的信息
     * @param uId               用户uid
     * @param deviceToken       设备推送token
     * @param extension         未使用，扩展数据由 generateExtension 生成
     */
    public static int pushDeviceToken(String uId, String deviceToken, String extension) {
        Log.d(TAG, "pushDeviceToken ---------->deviceToken: " + deviceToken);
        DevicePushTokenRequestParams params = new DevicePushTokenRequestParams();
        params.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        params.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        params.setDeviceOS("1");
        params.setPushToken(deviceToken);
        params.setuID(uId);
        // The extension argument is not used here; the extension sent is always the JSON built by
        // generateExtension.
        params.setExtension(generateExtension());

        // This handler only logs, so the outcome of the push token request never reaches the
        // caller; the method returns only HttpEngine's int.
        AsyncResponseHandler handler = new AsyncResponseHandler() {
            @Override
            public void onAsyncSendRequest(int bizType) {
                Log.d(TAG, "onAsyncSendRequest -------->flag: " + bizType);
            }

            @Override
            public void onAsyncResponseSuccess(int bizType, String json) {
                Log.d(TAG, "onAsyncResponseSuccess -------->result: " + json);
            }

            @Override
            public void onAsyncCancel(int bizType) {
                Log.d(TAG, "onAsyncCancel -------->flag: " + bizType);
            }

            @Override
            public void onAsyncException(int bizType, Exception e) {
                Log.d(TAG, "onAsyncException -------->flag: " + bizType);
            }
        };
        // The push token goes to the auth URL, the same base used by login and getOrder.
        return HttpEngine.getInstance().submitDevicePushToken(BelbeTorSDK.getInstance().getAuthURL(), params, handler);
    }

    /**
     * Builds a one-key JSON object, for example {"subChannelID":"3"} when the sub channel is 3. If
     * put fails, the stack trace is printed and "{}" is returned.
     */
    private static String generateExtension() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subChannelID", String.valueOf(BelbeTorSDK.getInstance().getSubChannel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Requires a logged-in token: without one it logs an error and returns -1 without sending
     * anything. Otherwise the user_id comes from the token and the price is sent as its
     * String.valueOf text.
     */
    public static int getOrder(BelbeTorPayParams params, AsyncResponseHandler handler) {
        BelbeTorToken jhToken = BelbeTorSDK.getInstance().getBelbeTorToken();
        if (jhToken == null) {
            Log.e("BelbeTorSDK", "The user not logined. the token is null");
            return -1;
        }

        OrderInfoRequestParams orderInfoRequestParams = new OrderInfoRequestParams();
        orderInfoRequestParams.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        orderInfoRequestParams.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        orderInfoRequestParams.setMoney(String.valueOf(params.getPrice()));
        orderInfoRequestParams.setExtension(params.getExtension());
        orderInfoRequestParams.setProduct_desc(params.getProductDesc());
        orderInfoRequestParams.setProduct_id(params.getProductId());
        orderInfoRequestParams.setProduct_name(params.getProductName());
        orderInfoRequestParams.setRole_id(params.getRoleId());
        orderInfoRequestParams.setRole_name(params.getRoleName());
        orderInfoRequestParams.setSdkid(BelbeTorSDK.getInstance().getChannelSdkId());
        orderInfoRequestParams.setServer_id(params.getServerId());
        orderInfoRequestParams.setServer_name(params.getServerName());
        orderInfoRequestParams.setUser_id(jhToken.getUserId());
        return HttpEngine.getInstance().getOrderId(BelbeTorSDK.getInstance().getAuthURL(), orderInfoRequestParams, handler);
    }

    /**
     * Returns a non-null order on every path. If the input is null or empty, the code is not 1, or
     * the JSON is malformed, the order is just the one built with "".
     */
    public static BelbeTorOrder parseOrderResult(String result) {
        BelbeTorOrder order;
        if (result != null && !TextUtils.isEmpty(result)) {
            order = new BelbeTorOrder("");

            try {
                JSONObject jsonObj = new JSONObject(result);
                // A missing "state" object or "code" value throws JSONException, which ends in the
                // catch below and leaves the order blank.
                JSONObject jsonState = jsonObj.getJSONObject("state");
                int code = jsonState.getInt("code");
                // Any code other than 1 shows a long toast of the message followed by the code,
                // for example msg "fail" with code 3 shows "fail(3)".
                if (code != 1) {
                    String msg = jsonState.getString("msg");
                    Log.d("BelbeTorSDK", "auth failed. the state is code: " + code + " msg: " + msg);

                    StringBuilder sb = new StringBuilder(msg);
                    sb.append("(").append(code).append(")");
                    Toast.makeText(BelbeTorSDK.getInstance().getContext(), sb.toString(), Toast.LENGTH_LONG).show();
                } else {
                    JSONObject jsonData = jsonObj.getJSONObject("data");
                    // A missing "data" key throws from getJSONObject and goes to the catch. When
                    // data is present, each absent key falls back to "".
                    if (jsonData != null) {
                        order.setOrder(jsonData.has("order_no") ? jsonData.getString("order_no") : "");
                        order.setChannelOrderId(jsonData.has("channelOrderID") ? jsonData.getString("channelOrderID") : "");
                        order.setExtension(jsonData.has("extension") ? jsonData.getString("extension") : "");
                        order.setAppId(jsonData.has("appID") ? jsonData.getString("appID") : "");
                        order.setChannelId(jsonData.has("channelID") ? jsonData.getString("channelID") : "");
                        order.setCurrency(jsonData.has("currency") ? jsonData.getString("currency") : "");
                        order.setMoney(jsonData.has("money") ? jsonData.getString("money") : "");
                        order.setRealMoney(jsonData.has("realMoney") ? jsonData.getString("realMoney") : "");
                        order.setUsername(jsonData.has("username") ? jsonData.getString("username") : "");
                        order.setChannelUserId(jsonData.has("channelUserID") ? jsonData.getString("channelUserID") : "");
                        order.setUserId(jsonData.has("userID") ? jsonData.getString("userID") : "");
                        order.setRoleId(jsonData.has("roleID") ? jsonData.getString("roleID") : "");
                        order.setRoleName(jsonData.has("roleName") ? jsonData.getString("roleName") : "");
                        order.setServerId(jsonData.has("serverID") ? jsonData.getString("serverID") : "");
                        order.setServerName(jsonData.has("serverName") ? jsonData.getString("serverName") : "");
                        order.setCreatedTime(jsonData.has("createdTime") ? jsonData.getString("createdTime") : "");
                        order.setProductId(jsonData.has("productID") ? jsonData.getString("productID") : "");
                        order.setProductName(jsonData.has("productName") ? jsonData.getString("productName") : "");
                        order.setProductDesc(jsonData.has("productDesc") ? jsonData.getString("productDesc") : "");
                        order.setNotifyUrl(jsonData.has("notifyUrl") ? jsonData.getString("notifyUrl") : "");
                        order.setSdkId(jsonData.has("sdkid") ? jsonData.getString("sdkid") : "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            order = new BelbeTorOrder("");
        }

        return order;
    }

    /**
     * Returns a new BelbeTorToken on every path. setSuccess(true) is called only when state.code
     * is 1 and data.user is present.
     */
    public static BelbeTorToken parseAuthResult(String json) {
        BelbeTorToken jhToken;

        if (json != null && !TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject jsonState = jsonObj.getJSONObject("state");
                int code = jsonState.getInt("code");
                if (code != 1) {
                    String msg = jsonState.getString("msg");
                    Log.d("BelbeTorSDK", "auth failed. the state is code: " + code + " msg: " + msg);

                    StringBuilder sb = new StringBuilder(msg);
                    sb.append("(").append(code).append(")");
                    Toast.makeText(BelbeTorSDK.getInstance().getContext(), sb.toString(), Toast.LENGTH_LONG).show();
                    // On a non-1 code the toast is shown and a fresh, unfilled token is returned.
                    jhToken = new BelbeTorToken();
                } else {
                    JSONObject jsonData = jsonObj.getJSONObject("data");
                    // A missing "data" or "user" object throws here, so the catch returns an
                    // unfilled token.
                    JSONObject jsonUser = jsonData.getJSONObject("user");
                    jhToken = new BelbeTorToken();

                    if (jsonUser != null) {
                        jhToken.setSuccess(true);
                        jhToken.setUserId(jsonUser.has("id") ? jsonUser.getString("id") : "");
                        jhToken.setAppId(jsonUser.has("appID") ? jsonUser.getString("appID") : "");
                        jhToken.setChannelID(jsonUser.has("channelID") ? jsonUser.getString("channelID") : "");
                        jhToken.setChannelName(jsonUser.has("channelName") ? jsonUser.getString("channelName") : "");
                        jhToken.setChannelUserID(jsonUser.has("channelUserID") ? jsonUser.getString("channelUserID") : "");
                        jhToken.setChannelUserName(jsonUser.has("channelUserName") ? jsonUser.getString("channelUserName") : "");
                        jhToken.setChannelUserNick(jsonUser.has("channelUserNick") ? jsonUser.getString("channelUserNick") : "");
                        jhToken.setCreateTime(jsonUser.has("createTime") ? jsonUser.getString("createTime") : "");
                        // lastLoginTime is read as a long and defaults to 0. A value that cannot
                        // be read as a number throws, and the catch then replaces the partly
                        // filled token with a fresh one.
                        jhToken.setLastLoginTime(jsonUser.has("lastLoginTime") ? jsonUser.getLong("lastLoginTime") : 0);
                        jhToken.setName(jsonUser.has("name") ? jsonUser.getString("name") : "");
                        jhToken.setToken(jsonUser.has("token") ? jsonUser.getString("token") : "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jhToken = new BelbeTorToken();
            }
        } else {
            jhToken = new BelbeTorToken();
        }

        return jhToken;
    }

    /**
     * Implements Handler.Callback so that its own Handler delivers the delayed retry messages back
     * to handleMessage. new Handler(this) binds to the Looper of the creating thread, so the
     * handler must be built on a thread that has one.
     */
    private static class QueryOrderStatusResponseHandler extends AsyncResponseHandler implements Handler.Callback {
        private static final int DEFAULT_MAX_RETRY_COUNT = 5;

        private final static String TAG = QueryOrderStatusResponseHandler.class.getSimpleName();
        private final BelbeTorPayParams mToolsPayParams;
        private final Handler mDelayHandler;
        /**
         * Counts the requests sent. Cancel and exception set it to the maximum so that no further
         * retry is scheduled.
         */
        private int mRetryCount;

        public QueryOrderStatusResponseHandler(BelbeTorPayParams params) {
            mToolsPayParams = params;
            mDelayHandler = new Handler(this);
            mRetryCount = 0;
        }

        @Override
        public void onAsyncSendRequest(int flag) {
            // The count goes up before each response arrives, so the first response sees 1.
            // Responses seeing 1 to 4 with a non-positive status schedule another query, and the
            // fifth reports failure. That makes five queries at most, separated by four 3.5-second
            // waits.
            mRetryCount++;
        }

        @Override
        public void onAsyncResponseSuccess(int flag, String result) {
            Log.d(TAG, "onAsyncResponseSuccess -------->mRetryCount: " + mRetryCount + " ,response: " + result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                // A response without "status", or one that is not valid JSON, reports nothing and
                // schedules no retry.
                if (jsonObj.has("status")) {
                    int status = jsonObj.getInt("status");
                    if (status > 0) {
                        //购买成功
                        mToolsPayParams.setPaySuccess(true);
                        BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
                    } else {
                        if (mRetryCount < DEFAULT_MAX_RETRY_COUNT) {
                            // Waits 3500 ms; handleMessage ignores the message's what value of 0.
                            mDelayHandler.sendEmptyMessageDelayed(0, 3500);
                        } else {
                            mToolsPayParams.setPaySuccess(false);
                            BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAsyncCancel(int flag) {
            // A cancel reports no purchase result; it only makes sure any later response falls
            // into the failure branch instead of retrying.
            mRetryCount = DEFAULT_MAX_RETRY_COUNT;
        }

        @Override
        public void onAsyncException(int flag, Exception ex) {
            // Any request exception stops the retries and reports the purchase as failed right
            // away.
            mRetryCount = DEFAULT_MAX_RETRY_COUNT;
            mToolsPayParams.setPaySuccess(false);
            BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
        }

        @Override
        public boolean handleMessage(Message msg) {
            //延时查询
            BelbeTorProxy.queryOrderResult(mToolsPayParams, this);
            return true;
        }
    }
}
