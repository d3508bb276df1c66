/*
 * Callback the game implements to close itself when the channel has no exit flow.
 */
package com.rennotix.sdk.platform;

/**
 * 退出回调：渠道没有退出功能时由游戏自己处理退出
 */
public interface U8ExitListener {

	public void onGameExit();
}
