/*
 * Wraps a BelbeTorToken and exposes the same login result fields: success flag, app and channel
 * IDs, channel user details, times, name, platform token and user ID. Every getter follows one
 * rule: if a wrapped token was supplied it answers from that token, otherwise it returns what the
 * inherited BelbeTorToken getter gives. The wrapped token is fixed at construction, so a wrapper
 * never switches source later.
 */
package com.hn669.sdk.verify;

import com.belbetor.sdk.verify.BelbeTorToken;

public class HN669Token extends BelbeTorToken {

    public HN669Token() {
        // Delegates with null, so an instance built this way behaves purely as the base token.
        this(null);
    }

    /**
     * Final and possibly null; only the reference is stored, and it is read again on every getter
     * call.
     */
    private final BelbeTorToken _instance;

    public HN669Token(BelbeTorToken instance) {
        _instance = instance;
    }

    /**
     * 是否成功
     */
    @Override
    public boolean isSuccess() {
        if (_instance != null)
            return _instance.isSuccess();
        return super.isSuccess();
    }

    /**
     * 应用ID
     */
    @Override
    public String getAppId() {
        if (_instance != null)
            return _instance.getAppId();
        return super.getAppId();
    }

    /**
     * 渠道ID
     */
    @Override
    public String getChannelID() {
        if (_instance != null)
            return _instance.getChannelID();
        return super.getChannelID();
    }

    /**
     * 渠道用户ID
     */
    @Override
    public String getChannelUserID() {
        if (_instance != null)
            return _instance.getChannelUserID();
        return super.getChannelUserID();
    }

    /**
     * 渠道用户名
     */
    @Override
    public String getChannelUserName() {
        if (_instance != null)
            return _instance.getChannelUserName();
        return super.getChannelUserName();
    }

    /**
     * 渠道用户昵称
     */
    @Override
    public String getChannelUserNick() {
        if (_instance != null)
            return _instance.getChannelUserNick();
        return super.getChannelUserNick();
    }

    /**
     * 创建时间
     */
    @Override
    public String getCreateTime() {
        if (_instance != null)
            return _instance.getCreateTime();
        return super.getCreateTime();
    }

    /**
     * 上次登录时间
     */
    @Override
    public Long getLastLoginTime() {
        // The boxed Long is returned as-is without unboxing, so a null from the wrapped token
        // reaches the caller instead of throwing here.
        if (_instance != null)
            return _instance.getLastLoginTime();
        return super.getLastLoginTime();
    }

    /**
     * 名称
     */
    @Override
    public String getName() {
        if (_instance != null)
            return _instance.getName();
        return super.getName();
    }

    /**
     * 平台token
     */
    @Override
    public String getToken() {
        if (_instance != null)
            return _instance.getToken();
        return super.getToken();
    }

    /**
     * 平台用户ID
     */
    @Override
    public String getUserId() {
        if (_instance != null)
            return _instance.getUserId();
        return super.getUserId();
    }
}
