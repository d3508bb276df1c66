/*
 * Mutable holder for a login check result: a success flag plus the user, channel and token
 * details, read and written through public accessors with no checks or conversions.
 */
package com.belbetor.sdk.verify;

/**
 * Result of the server auth (BelbeTorProxy.parseAuthResult); unsuccessful until setSuccess(true).
 */
public class BelbeTorToken {

	/**
	 * Defaults to false, so a token whose setSuccess is never called reports failure even when its
	 * other fields are filled.
	 */
	private boolean success;
	private String userId;
	private String appId;
	private String channelID;
	private String channelName;
	private String channelUserID;
	private String channelUserName;
	private String channelUserNick;
	/**
	 * The creation time is a string while the last login time is a number; this class converts
	 * neither.
	 */
	private String createTime;
	/**
	 * Starts at 0 and changes only through setLastLoginTime, which takes a primitive long, so
	 * getLastLoginTime never returns null.
	 */
	private Long lastLoginTime = 0L;
	private String name;
	private String token;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * The BelbeTor platform user id (JSON user "id").
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelUserID() {
		return channelUserID;
	}

	public void setChannelUserID(String channelUserID) {
		this.channelUserID = channelUserID;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getChannelUserNick() {
		return channelUserNick;
	}

	public void setChannelUserNick(String channelUserNick) {
		this.channelUserNick = channelUserNick;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Long getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * With a primitive parameter a null Long cannot be passed in; the value is boxed when stored.
	 */
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
