/*
 * Plain mutable bean for one payment request: every value is a string, including the level, the
 * amount and the timestamp, so parsing and checking are left to the code that reads them.
 */
package com.rennotix.sdk;

/**
 * 支付参数，由游戏传入的 JSON 解析而来
 */
public class PayParams {

	private String userId;
	private String playerId;
	private String playerName;
	/**
	 * Kept as text, so levels such as "10" compare as strings unless a reader converts them.
	 */
	private String playerLevel;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Held as a string here, while UserExtraData keeps its serverID as an int, so moving a server
	 * id between the two needs a conversion.
	 */
	private String serverId;
	private String serverName;
	/**
	 * Stored as given with no parsing, so "6" and "6.00" stay different strings.
	 */
	private String postAmount; // 金额，单位元
	private String timestamp;
	/**
	 * Carried through untouched; this class gives it no format.
	 */
	private String custom;
	private String exchange;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(String playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPostAmount() {
		return postAmount;
	}

	public void setPostAmount(String postAmount) {
		this.postAmount = postAmount;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}
}
