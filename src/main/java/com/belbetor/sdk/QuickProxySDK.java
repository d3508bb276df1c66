/*
 * Bridges BelbeTorSDK calls to the third-party Platform, User, Payment, Sdk and Extend singletons
 * through one lazily created instance. initSDK registers QuickProxyActivity as the activity
 * callback and installs notifiers that turn each init, login, logout, switch-account, pay and exit
 * outcome into BelbeTorSDK callbacks or numeric result codes, so it must run before login, pay or
 * exit can report back. The instance holds the logged-in UserInfo, the last submitted role data
 * and the logout-callback flag, which both the notifiers and the public methods read and write.
 * login, pay and submitExtraData turn game-side parameters into the third-party entity objects
 * before calling the matching API.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belbetor.sdk.log.Log;
import com.dalvirix.Extend;
import com.dalvirix.Payment;
import com.dalvirix.Platform;
import com.dalvirix.Sdk;
import com.dalvirix.User;
import com.dalvirix.entity.GameRoleInfo;
import com.dalvirix.entity.OrderInfo;
import com.dalvirix.entity.UserInfo;
import com.dalvirix.notifier.ExitNotifier;
import com.dalvirix.notifier.InitNotifier;
import com.dalvirix.notifier.LoginNotifier;
import com.dalvirix.notifier.LogoutNotifier;
import com.dalvirix.notifier.PayNotifier;
import com.dalvirix.notifier.SwitchAccountNotifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickProxySDK {

    private static final String TAG = QuickProxySDK.class.getSimpleName();

    private static QuickProxySDK instance;
    /**
     * Holds the last role data accepted by submitExtraData; pay reads only its role creation time,
     * and the field stays null until extra data is submitted while logged in.
     */
    private BelbeTorUserExtraData mBelbeTorUserExtraData;
    /**
     * Set by login and switch-account success and cleared by logout; while it is non-null, login
     * replays it instead of opening the login UI.
     */
    private UserInfo mUserInfo;
    /**
     * When true, the next logout success clears the user and is forwarded as onLogout.
     * logout(false) suppresses exactly one such callback, and the notifier sets it back to true
     * when that logout succeeds or fails.
     */
    private boolean isOnlogout = true;
    /**
     * QuickProxyActivity.initQuickSdk sets this true right after it calls the Sdk init, not when
     * the init notifier reports success.
     */
    private boolean initSuccess;


    private QuickProxySDK() {
        isOnlogout = true;
        initSuccess = false;
    }

    public static QuickProxySDK getInstance() {
        if (instance == null) {
            instance = new QuickProxySDK();
        }
        return instance;
    }

    /**
     * Looks up a string resource by name in the application package and returns -1 for a null
     * context; Resources.getIdentifier gives 0 when the name is not found.
     */
    private static int getStringIdentifier(Context context, String name) {
        int id = -1;
        if (context != null) {
            Context cx = context.getApplicationContext();
            id = cx.getResources().getIdentifier(name, "string", cx.getPackageName());
        }
        return id;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public void initSDK(BelbeTorSDKParams params) {
        Log.d(TAG, "initSDK ----->");
        // A new QuickProxyActivity is created and registered on each call, and it carries the
        // activity lifecycle events to the Sdk.
        BelbeTorActivityCallback mBelbeTorActivityCallback = new QuickProxyActivity();
        BelbeTorSDK.getInstance().setActivityCallback(mBelbeTorActivityCallback);

        // Each setter returns the object that the next notifier is set on. Init results go to
        // BelbeTorSDK.onResult as code 1 on success and code 2 with the message on failure.
        Platform.getInstance().setInitNotifier(
                new InitNotifier() {

                    @Override
                    public void onSuccess() {
                        //  初始化成功
                        BelbeTorSDK.getInstance().onResult(1, "init success");
                    }

                    @Override
                    public void onFailed(String msg, String trace) {
                        // 初始化失败
                        BelbeTorSDK.getInstance().onResult(2, msg);
                        Log.d(TAG, "init ----> onFailed message: " + msg + " ,\ntrace: " + trace);
                    }

                }).setLoginNotifier(
                new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo user) {
                        // 登陆成功
                        mUserInfo = user;
                        // Reports code 4 and then the login JSON built from the user; building
                        // that JSON also records the channel id on BelbeTorSDK.
                        BelbeTorSDK.getInstance().onResult(4, "login success");
                        BelbeTorSDK.getInstance().onLoginResult(getLoginUserJsonString(user));
                    }

                    @Override
                    public void onCancel() {
                        // 登陆被取消
                        BelbeTorSDK.getInstance().onResult(5, "login cancel");
                    }

                    @Override
                    public void onFailed(String msg, String trace) {
                        // 登陆失败
                        BelbeTorSDK.getInstance().onResult(5, msg);
                        Log.d(TAG, "login ----> onFailed message: " + msg + " ,\ntrace: " + trace);
                    }

                }).setLogoutNotifier(
                new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        if (isOnlogout) {
                            mUserInfo = null;
                            BelbeTorSDK.getInstance().onLogout();
                        }
                        isOnlogout = true;

                    }

                    @Override
                    public void onFailed(String msg, String trace) {
                        // 注销失败
                        Log.d(TAG, "logout ----> onFailed message: " + msg + " ,\ntrace: " + trace);
                        isOnlogout = true;
                    }

                }).setSwitchAccountNotifier(
                new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo user) {
                        int appId = BelbeTorSDK.getInstance().getAppID();
                        // For example, appId 1500 is reported as a logout through onLogout. 1000
                        // or 2000 fall outside the exclusive bounds and get onSwitchAccount with
                        // the new user's JSON. The new user is cached in both cases.
                        if (appId > 1000 && appId < 2000) { //该范围的appId直接回调注销
                            mUserInfo = user;
                            BelbeTorSDK.getInstance().onLogout();
                        } else {
                            mUserInfo = user;
                            // 切换账号成功
                            BelbeTorSDK.getInstance().onSwitchAccount(getLoginUserJsonString(user));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 切换账号被取消
                        Log.d(TAG, "switch account ----> onCancel");
                    }

                    @Override
                    public void onFailed(String msg, String trace) {
                        Log.d(TAG, "switch account ----> onFailed message: " + msg + " ,\ntrace: " + trace);
                    }

                }).setPayNotifier(
                new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // 支付成功
                        StringBuilder sb = new StringBuilder();
                        sb.append("sdkOrderID=").append(sdkOrderID);
                        sb.append("cpOrderID=").append(cpOrderID);
                        sb.append("extrasParams=").append(extrasParams);
                        BelbeTorSDK.getInstance().onResult(10, sb.toString());
                        Log.d(TAG, "pay ----> onSuccess result: " + sb.toString());
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        // 支付取消
                        BelbeTorSDK.getInstance().onResult(33, cpOrderID);
                        Log.d(TAG, "pay ----> onCancel cpOrderID: " + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String msg, String trace) {
                        // 支付失败
                        BelbeTorSDK.getInstance().onResult(11, msg);
                        Log.d(TAG, "pay ----> onFailed cpOrderID: " + cpOrderID + " ,message: " + msg + " ,\ntrace: " + trace);
                    }

                }).setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // 游戏退出
                BelbeTorSDK.getInstance().getContext().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 游戏退出失败
                Log.d(TAG, "exit ----> onFailed cpOrderID: " + msg);
            }
        });


    }


    /**
     * 构造登录回调的Json对象
     */
    private String getLoginUserJsonString(UserInfo userInfo) {
        // Fields are added one by one, and a JSONException stops adding them; the JSON built so
        // far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            BelbeTorSDKParams sdkParams = BelbeTorSDK.getInstance().getSDKParams();
            String productCode = sdkParams.getString("QuickProductCode");
            productCode = productCode.trim();
            jsonObject.put("uid", userInfo.getUID());
            jsonObject.put("ticket", userInfo.getToken());
            jsonObject.put("username", userInfo.getUserName());
            // channelId comes from Extend and product_code is the trimmed QuickProductCode param;
            // uid, ticket and username come from the user.
            jsonObject.put("channelId", Extend.getInstance().getChannelType());
            jsonObject.put("product_code", productCode);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getLoginUserJsonString ------->" + e.getLocalizedMessage());
        } finally {
            // This runs in finally, so the channel type is stored on BelbeTorSDK as a string even
            // when building the JSON fails.
            BelbeTorSDK.getInstance().setChannelSdkId(String.valueOf(Extend.getInstance().getChannelType()));

        }
        return jsonObject.toString();
    }


    /**
     * Without a network it reports code 0 and stops. With a user cached from an earlier login or
     * switch, the stored JSON is replayed to onLoginResult without opening the login UI. Otherwise
     * the result arrives later through the LoginNotifier.
     */
    public void login() {
        Activity activity = BelbeTorSDK.getInstance().getContext();
        boolean netwotkAvaliable = BelbeTorSDKTools.isNetworkAvailable(activity);
        if (!netwotkAvaliable) {
            BelbeTorSDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            if (mUserInfo != null) {
                BelbeTorSDK.getInstance().onLoginResult(getLoginUserJsonString(mUserInfo));
            } else {
                User.getInstance().login(activity);
            }

        }
    }

    public void logout(boolean isCallback) {
        // The user is cleared before the logout call, so a later login() opens the login UI even
        // if the logout fails.
        mUserInfo = null;
        isOnlogout = isCallback;
        User.getInstance().logout(BelbeTorSDK.getInstance().getContext());
    }

    public void exit() {
        // When the platform shows its own exit dialog, exit is delegated and the ExitNotifier ends
        // the process on success. Otherwise a game dialog is built from string resources looked up
        // by name. Its positive button has no listener and only closes the dialog, while its
        // neutral button starts the Sdk exit.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(BelbeTorSDK.getInstance().getContext());
        } else {
            Activity activity = BelbeTorSDK.getInstance().getContext();
            // 渠道没有退出框时弹出游戏自己的退出框
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getStringIdentifier(activity, "belbetor_game_exit_title"));
            builder.setMessage(getStringIdentifier(activity, "belbetor_game_exit_message"));
            builder.setCancelable(true);
            builder.setPositiveButton(getStringIdentifier(activity, "belbetor_game_exit_positive"), null);
            builder.setNeutralButton(getStringIdentifier(activity, "belbetor_game_exit_neutral"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Sdk.getInstance().exit(BelbeTorSDK.getInstance().getContext());
                }
            });
            builder.show();
        }
    }


    public void submitExtraData(BelbeTorUserExtraData belbeTorUserExtraData) {

        // A non-empty user id from BelbeTorSDK is required; otherwise code 7 is reported and
        // nothing is stored.
        String sdkUid = BelbeTorSDK.getInstance().getSDKUserID();
        if (TextUtils.isEmpty(sdkUid)) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        // The data is stored before the data type is checked, so even types with no role-info
        // submission update the creation time that pay uses later.
        mBelbeTorUserExtraData = belbeTorUserExtraData;
        //构造游戏信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        String partyName = belbeTorUserExtraData.getPartyName();
        if (TextUtils.isEmpty(partyName)) {
            partyName = "无帮派";
        }
        gameRoleInfo.setPartyName(partyName); // 帮派
        gameRoleInfo.setPartyId(belbeTorUserExtraData.getPartyID());
        gameRoleInfo.setPartyRoleId(belbeTorUserExtraData.getPartyMasterID());
        gameRoleInfo.setPartyRoleName(belbeTorUserExtraData.getPartyMasterName());
        gameRoleInfo.setServerID(String.valueOf(belbeTorUserExtraData.getServerID())); // 服务器ID
        gameRoleInfo.setServerName(belbeTorUserExtraData.getServerName()); // 服务器名称
        gameRoleInfo.setGameRoleName(belbeTorUserExtraData.getRoleName()); // 游戏角色名称
        gameRoleInfo.setGameRoleID(belbeTorUserExtraData.getRoleID()); // 游戏角色ID
        gameRoleInfo.setGameBalance(String.valueOf(belbeTorUserExtraData.getMoneyNum())); // 游戏货币余额
        gameRoleInfo.setGameUserLevel(belbeTorUserExtraData.getRoleLevel()); // 游戏角色等级
        gameRoleInfo.setVipLevel(String.valueOf(extractNumberFromString(belbeTorUserExtraData.getVip()))); // 角色VIP等级
        gameRoleInfo.setRoleCreateTime(String.valueOf(belbeTorUserExtraData.getRoleCreateTime())); // 游戏创建时间
        // Any gender value above 0 maps to the first label, and 0 or below maps to the second.
        gameRoleInfo.setGameRoleGender(belbeTorUserExtraData.getRoleGender() > 0 ? "女" : "男"); // 游戏角色性别
        gameRoleInfo.setGameRolePower(belbeTorUserExtraData.getPower()); // 角色战力
        gameRoleInfo.setProfessionId(belbeTorUserExtraData.getProfessionID()); // 职业ID
        gameRoleInfo.setProfession(belbeTorUserExtraData.getProfessionName()); // 职业名称
        gameRoleInfo.setFriendlist("无"); // 用户的好友列表

        // Type 2 passes true as the last argument to setGameRoleInfo and types 3 and 4 pass false;
        // any other type sends nothing.
        switch (belbeTorUserExtraData.getDataType()) {
            case 2://等级提升
                User.getInstance().setGameRoleInfo(BelbeTorSDK.getInstance().getContext(), gameRoleInfo, true);
                break;
            case 3://进入游戏
            case 4://创建角色
                User.getInstance().setGameRoleInfo(BelbeTorSDK.getInstance().getContext(), gameRoleInfo, false);
                break;
            default:
                Log.d(TAG, "submitExtraData ----->No special treatment.");
                break;
        }
    }


    public void pay(BelbeTorPayParams belbeTorPayParams) {

        // This is the same login check as in submitExtraData: an empty BelbeTorSDK user id reports
        // code 7 and no payment starts.
        String sdkUid = BelbeTorSDK.getInstance().getSDKUserID();
        if (TextUtils.isEmpty(sdkUid)) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        //传入玩家信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(String.valueOf(belbeTorPayParams.getServerId())); // 服务器ID
        gameRoleInfo.setServerName(belbeTorPayParams.getServerName()); // 服务器名称
        gameRoleInfo.setGameRoleName(belbeTorPayParams.getRoleName()); // 游戏角色名称
        gameRoleInfo.setGameRoleID(belbeTorPayParams.getRoleId()); // 游戏角色ID
        gameRoleInfo.setGameUserLevel(String.valueOf(belbeTorPayParams.getRoleLevel())); // 游戏角色等级
        gameRoleInfo.setVipLevel(String.valueOf(extractNumberFromString(belbeTorPayParams.getVip()))); // 角色VIP等级
        gameRoleInfo.setGameBalance(String.valueOf(belbeTorPayParams.getCoinNum())); // 游戏货币余额
        gameRoleInfo.setPartyName("无帮派"); // 帮派
        gameRoleInfo.setFriendlist("无"); // 用户的好友列表
        // The role creation time is filled only when submitExtraData has stored data earlier in
        // this process.
        if (mBelbeTorUserExtraData != null) {
            gameRoleInfo.setRoleCreateTime(String.valueOf(mBelbeTorUserExtraData.getRoleCreateTime())); // 游戏创建时间
        }

        //传入订单信息
        OrderInfo orderInfo = new OrderInfo();
        String orderId = belbeTorPayParams.getOrderID();
        // An empty order id becomes a fixed placeholder text, while the extras params below still
        // get the raw value.
        orderInfo.setCpOrderID(TextUtils.isEmpty(orderId) ? "没有预订单号" : orderId); // 游戏订单id
        String productId = belbeTorPayParams.getProductId();
        // An empty, "0" or "null" product id (compared ignoring case) falls back to "gid." plus
        // the price; for example, a price of 600 gives "gid.600".
        if (TextUtils.isEmpty(productId) || "0".equalsIgnoreCase(productId) || "null".equalsIgnoreCase(productId)) {
            productId = "gid." + belbeTorPayParams.getPrice();
        }
        orderInfo.setGoodsID(productId); // 购买商品ID
        // The product name keeps only characters from U+4E00 to U+9FA5; for example, "60钻石"
        // becomes "钻石".
        orderInfo.setGoodsName(extractChineseCharactersFromString(belbeTorPayParams.getProductName())); // 购买商品名
        // The count comes from the digits in the description, so "60钻石" gives 60. A result of 1 or
        // less, which includes 1 for no digits, falls back to the coin count. Math.max then keeps
        // the count at least 1; for example, no digits and 0 coins gives 1.
        int count = extractNumberFromString(belbeTorPayParams.getProductDesc());
        orderInfo.setGoodsDesc(belbeTorPayParams.getProductDesc()); // 购买商品详情
        if (count <= 1) {
            count = belbeTorPayParams.getCoinNum();
        }
        orderInfo.setCount(Math.max(count, 1)); // 购买商品数量
        // The price is divided by 100 as a double, so 600 becomes 6.0.
        orderInfo.setAmount((double) belbeTorPayParams.getPrice() / 100); // 总金额 单位元
        orderInfo.setExtrasParams(orderId); // 透传参数
        orderInfo.setCallbackUrl(belbeTorPayParams.getPayNotifyUrl()); // 服务器支付结果回调URL

        //调用支付接口
        Payment.getInstance().pay(BelbeTorSDK.getInstance().getContext(), orderInfo, gameRoleInfo);
    }





    /**
     * Strips every non-digit and parses what remains. It returns 1 for null or empty text, for
     * text with no digits, and when the digits overflow an int, as with "12345678901". Digits are
     * joined across gaps, so "v1-2" gives 12.
     */
    private int extractNumberFromString(String text) {
        int num = 1;
        if (TextUtils.isEmpty(text))
            return num;
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        String x = m.replaceAll("").trim();
        try {
            num = Integer.parseInt(x);
        } catch (NumberFormatException e) {

        }
        return num;
    }


    /**
     * Text containing none of the kept characters becomes an empty string, while null or empty
     * input is returned unchanged.
     */
    private String extractChineseCharactersFromString(String text) {
        String result = text;
        if (TextUtils.isEmpty(text))
            return result;
        String regEx = "[^\u4E00-\u9FA5]";
        result = text.replaceAll(regEx, "");
        return result;
    }
}
