// Stand-in for the pool aggregation SDK's login info (outside code, not served); written from its
// callers in PoolSDK.java / PoolProxyChannel.java only (plus getToken/setUserType, which the
// stand-in PoolLoginChecker and PoolProxy.createLoginInfo use). The open id is one value, written
// with setOpenId and read with getOpenID.
package com.sybevio.app.sdk.framework;

public class PoolLoginInfo {
	private String openId;
	private String token;
	private String timestamp;
	private String userType;
	private String serverSign;
	private String custom;
	private String userName;
	private String other;

	public String getOpenID() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** Milliseconds, as text. */
	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getServerSign() {
		return serverSign;
	}

	public void setServerSign(String serverSign) {
		this.serverSign = serverSign;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
