/*
 * Mutable bean for one role report: dataType picks the kind of report, and the other fields
 * describe the role, its server, its times and its in-game amounts. Numeric fields are primitives,
 * so an unset one reads as 0 rather than null.
 */
package com.rennotix.sdk;

/**
 * 角色数据上报参数。dataType: 2 创建角色、3 进入游戏、4 等级提升（见 PoolSDK.submitExtraData）
 */
public class UserExtraData {

	/**
	 * Defaults to 0 when never set, which is not one of the report kinds 2, 3 or 4.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Text, while vipLevel is an int, so the two levels need different handling by readers.
	 */
	private String roleLevel;
	/**
	 * An int, so only numeric server ids fit; a string id such as "s1" has to be mapped before it
	 * can be stored.
	 */
	private int serverID;
	private String serverName;
	/**
	 * registTime and changeTime are plain longs with no unit fixed by this class.
	 */
	private long registTime;
	private long changeTime;
	private String custom;
	private String roleSex;
	private String partyName;
	private String roleType;
	private int vipLevel;
	private int diamond;
	private String moneyType;
	private long battle;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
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

	public long getRegistTime() {
		return registTime;
	}

	public void setRegistTime(long registTime) {
		this.registTime = registTime;
	}

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getRoleSex() {
		return roleSex;
	}

	public void setRoleSex(String roleSex) {
		this.roleSex = roleSex;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public void setBattle(long battle) {
		this.battle = battle;
	}
}
