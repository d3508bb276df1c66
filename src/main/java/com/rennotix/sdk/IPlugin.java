package com.rennotix.sdk;

/**
 * 插件基础接口
 */
public interface IPlugin {

	/**
	 * 插件是否支持该方法
	 * @param methodName	方法名，如 "logout"、"exit"、"showAccountCenter"
	 * @return	是否支持
	 */
	public boolean isSupportMethod(String methodName);
}
