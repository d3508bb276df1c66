/*
 * Mutable bean of role details that the game fills and BelbeTorUser forwards to submitExtraData,
 * but only when the user plug-in supports that method. It is also the type passed to
 * onRoleLevelResult of IJHToolsSDKActionListener. Only type, server, role, money and time fields
 * can be written from outside.
 */
package com.belbetor.sdk;

/**
 * Role data the game submits. Data types: 2, 3 and 4 (see PoolProxyChannel.submitRoleData and
 * QuickProxySDK.submitExtraData). Party, power, profession, gender and VIP have no setter yet,
 * so they read as null or 0.
 */
public class BelbeTorUserExtraData {

	private int dataType;
	/**
	 * An int here, while BelbeTorPayParams carries the server id as a String, so callers moving
	 * ids between the two must format them.
	 */
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Text, unlike the int role level of BelbeTorPayParams, so a level such as 12 is stored as
	 * "12".
	 */
	private String roleLevel;
	/**
	 * Defaults to 0 when the game does not set it.
	 */
	private int moneyNum;
	/**
	 * Defaults to 0 when not set; this class does not define the unit.
	 */
	private long roleCreateTime;
	private long roleLevelUpTime;
	private String vip;
	private int roleGender;
	private String power;
	private String partyID;
	private String partyName;
	private String partyMasterID;
	private String partyMasterName;
	private String professionID;
	private String professionName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public String getVip() {
		return vip;
	}

	public int getRoleGender() {
		return roleGender;
	}

	public String getPower() {
		return power;
	}

	public String getPartyID() {
		return partyID;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getPartyMasterID() {
		return partyMasterID;
	}

	public String getPartyMasterName() {
		return partyMasterName;
	}

	public String getProfessionID() {
		return professionID;
	}

	public String getProfessionName() {
		return professionName;
	}
}
