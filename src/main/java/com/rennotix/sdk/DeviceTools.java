/*
 * Reads screen sizes from the activity's default display and the status bar height from the
 * platform's dimension resources.
 */
package com.rennotix.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

public class DeviceTools {

	/**
	 * 屏幕的物理分辨率（包含状态栏、导航栏）
	 */
	public static Point getScreenRealSize(Activity activity) {
		Point size = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getRealSize(size);
		return size;
	}

	/**
	 * 应用可用区域的尺寸（截图尺寸，不含系统装饰）
	 */
	public static Point getScreenShotSize(Activity activity) {
		Point size = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getSize(size);
		return size;
	}

	/**
	 * 状态栏高度，单位 px；系统没有该尺寸时为 0
	 */
	public static int getStatusBarHeight(Activity activity) {
		// getIdentifier returns 0 when the resource does not exist, which the resId > 0 check
		// turns into a height of 0.
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}
}
