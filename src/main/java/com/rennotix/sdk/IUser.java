package com.rennotix.sdk;

/**
 * <p>
 * 用户功能相关接口
 * </p>
 */
public interface IUser extends IPlugin {

	/**
	 * Interface fields are implicitly static and final, so every implementation shares this value.
	 */
	public final int PLUGIN_TYPE = 1;

	/**
	 * 执行公用功能
	 * @param paramInt	功能TAG
	 */
	public void PerformAction(int paramInt);

	/**
	 * 登录入口方法
	 */
	public void login();
	
	/**
	 * 定制的需求，允许传入参数选择渠道进行登录
	 * @param params	登陆时需要的参数
	 */
	public void loginCustom(String params);

	/**
	 * 注销方法
	 */
	public void logout();
	
	/**
	 * 切换用户
	 */
	public void switchLogin();

	/**
	 * 退出游戏
	 */
	public void exit();

	/* 是否显示个人信息入口按钮 true时显示个人信息按钮 */
	public boolean isShowBindingBtn();

	/**
	 * 显示客服
	 */
	public void Service();

	/**
	 * 提交玩家相关数据的上报，
	 * 			上报对象参照UserExtraData
	 * @param data	上报数据
	 */
	public void submitExtraData(UserExtraData data);

	/**
	 * 查询sdk对应的产品编号
	 */
	public void queryProducts();

	/**
	 * 查询防沉迷信息
	 */
	public void queryAntiAddiction();

	/**
	 * 实名信息提交接口
	 */
	public void realNameRegister();
	
	/**
	 * 获取游戏对应的子key
	 * @return 当前游戏的子key
	 */
	public String getGameSubKey();
	
	/**
	 * 设置SDK初始化参数
	 * @param jsonData	参数数据
	 */
	public void setupWithParams(String jsonData);
	
	/**
	 * 显示用户中心
	 * @return	是否显示
	 */
	public boolean showAccountCenter();
	
	/**
	 * 兑换礼包码
	 * @param postCode		兑换码
	 */
	public void postGiftCode(String postCode);
}
