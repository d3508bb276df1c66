package com.rennotix.sdk.verify;

/**
 * 登录结果，经 U8SDK.onAuthResult 交给游戏
 */
public class UToken {

	private boolean suc;
	private boolean showCenter;
	private String userType;
	private String openId;
	private String timestamp;
	private String serverSign;
	private String subKey;
	private String extraData;
	private boolean switchAccount;

	/**
	 * @param suc			登录是否成功
	 * @param showCenter	是否显示用户中心入口
	 * @param bindPhone		是否需要绑定手机（本渠道不用，只为与调用处的参数对应）
	 * @param userType		用户类型
	 * @param openId		用户 openId
	 * @param timestamp		时间戳（毫秒）
	 * @param serverSign	服务端签名
	 * @param subKey		游戏子 key
	 * @param extraData		附加数据
	 * @param switchAccount	是否切换了帐号（渠道 key 变更成功）
	 */
	public UToken(boolean suc, boolean showCenter, boolean bindPhone, String userType, String openId,
			String timestamp, String serverSign, String subKey, String extraData, boolean switchAccount) {
		this.suc = suc;
		this.showCenter = showCenter;
		this.userType = userType;
		this.openId = openId;
		this.timestamp = timestamp;
		this.serverSign = serverSign;
		this.subKey = subKey;
		this.extraData = extraData;
		this.switchAccount = switchAccount;
	}

	public boolean isSuc() {
		return suc;
	}

	public boolean isShowCenter() {
		return showCenter;
	}

	public boolean isSwitchAccount() {
		return switchAccount;
	}

	public String getUserType() {
		return userType;
	}

	public String getOpenId() {
		return openId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getServerSign() {
		return serverSign;
	}

	public String getSubKey() {
		return subKey;
	}

	public String getExtraData() {
		return extraData;
	}
}
