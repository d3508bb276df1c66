/*
 * Holds one order's fields as strings. The constructor and every setter are package-private, so
 * only classes in com.belbetor.sdk.verify can create or fill an order. Code elsewhere gets
 * instances from them and can read only the order number.
 */
package com.belbetor.sdk.verify;

/**
 * Order created by the BelbeTor server (BelbeTorProxy.parseOrderResult). The order number is ""
 * when the order could not be created.
 */
public class BelbeTorOrder {

	/**
	 * Set by the constructor and replaceable later through setOrder; it is the only field with a
	 * public getter.
	 */
	private String order;
	private String channelOrderId;
	private String extension;
	private String appId;
	private String channelId;
	private String currency;
	/**
	 * Amounts are kept as the text they were given; no number parsing or currency check happens in
	 * this class.
	 */
	private String money;
	private String realMoney;
	private String username;
	private String channelUserId;
	private String userId;
	private String roleId;
	private String roleName;
	private String serverId;
	private String serverName;
	/**
	 * Kept as given text; this class does not parse or check its format.
	 */
	private String createdTime;
	private String productId;
	private String productName;
	private String productDesc;
	private String notifyUrl;
	private String sdkId;

	/**
	 * Every field except the order number stays null until its setter is called.
	 */
	BelbeTorOrder(String order) {
		this.order = order;
	}

	/**
	 * The order number ("order_no").
	 */
	public String getOrder() {
		return order;
	}

	void setOrder(String order) {
		this.order = order;
	}

	void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	void setExtension(String extension) {
		this.extension = extension;
	}

	void setAppId(String appId) {
		this.appId = appId;
	}

	void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	void setCurrency(String currency) {
		this.currency = currency;
	}

	void setMoney(String money) {
		this.money = money;
	}

	void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}

	void setUsername(String username) {
		this.username = username;
	}

	void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	void setUserId(String userId) {
		this.userId = userId;
	}

	void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	void setServerId(String serverId) {
		this.serverId = serverId;
	}

	void setServerName(String serverName) {
		this.serverName = serverName;
	}

	void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	void setProductId(String productId) {
		this.productId = productId;
	}

	void setProductName(String productName) {
		this.productName = productName;
	}

	void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}
}
