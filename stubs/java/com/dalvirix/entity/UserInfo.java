// Stand-in for the Quick SDK's signed-in user (outside code, not served); written from its callers
// in QuickProxySDK only. Built by the stand-in com.dalvirix.User for this install's guest account.
package com.dalvirix.entity;

public class UserInfo {
	private final String uid;
	private final String userName;
	private final String token;

	public UserInfo(String uid, String userName, String token) {
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}

	public String getUID() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	/** The session token of this sign-in; every login issues a new one. */
	public String getToken() {
		return token;
	}
}
