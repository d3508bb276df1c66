/*
 * Decides whether the current device should be treated as having a visible screen notch. Below
 * Android 9, isHairScreen runs a chain of vendor-specific probes (reflection, system features,
 * resources, settings, model strings). Each probe that finds a notch then checks whether it is
 * actually shown, mostly through isShowScerrn. From Android 9 on, isHairScreen relies only on the
 * DisplayCutout geometry that isOpenHairScreen reads from the decor view's root window insets.
 * Every method is static, and there is no shared mutable state.
 */
package com.rennotix.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class HairScreenUtil {

	/**
	 * 手机品牌：华为
	 * @param activity
	 * @return	是否有刘海
	 */
	public static boolean hasNotchAtHuawei(Activity activity) {
		boolean ret = false;
		try {
			ClassLoader cl = activity.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			// getMethod finds a static, no-argument method, so the Class object passed to invoke
			// is ignored as the receiver, and the boxed result is unboxed into ret.
			ret = (Boolean) get.invoke(HwNotchSizeUtil);
		} catch (ClassNotFoundException e) {
			Log.i("HairScreen:", "hasNotchAtHuawei ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.i("HairScreen:", "hasNotchAtHuawei NoSuchMethodException");
		} catch (Exception e) {
			Log.i("HairScreen:", "hasNotchAtHuawei Exception");
		} finally {
			// The finally block runs after whichever catch fired, but ret is only true here if the
			// reflective call itself returned true.
			if (ret) {
				Log.i("isHairScreen", "华为刘海屏判断");
				boolean isHide = Settings.Secure.getInt(activity.getContentResolver(), "display_notch_status", 0) == 1;
				Log.i("hasNotchAtHuawei:", "isHide:" + isHide);
				// A display_notch_status value of 1 keeps ret true without the size comparison;
				// any other value, including the default 0 when the setting is absent, defers to
				// isShowScerrn.
				if (!isHide) {
					ret = isShowScerrn(activity);
				}
			}
		}
		return ret;
	}

	/**
	 * 手机品牌：OPPO
	 * @param activity
	 * @return	是否是刘海屏
	 */
	public static boolean hasNotchAtOPPO(Activity activity){
		// There is no try/catch here, unlike the reflective probes, because hasSystemFeature
		// simply returns false for an unknown feature name.
		boolean ret = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
		if (ret) {
			Log.i("isHairScreen", "OPPO刘海屏判断");
			ret = isShowScerrn(activity);
		}
		return ret;
	}

	/**
	 * 手机品牌：VIVO
	 * @param activity
	 * @return	是否是刘海屏
	 */
	public static boolean hasNotchAtVivo(Activity activity){
		boolean ret = false;
		try {
			ClassLoader cl = activity.getClassLoader();
			Class FtFeature = cl.loadClass("android.util.FtFeature");
			Method get = FtFeature.getMethod("isFeatureSupport", int.class);
			// The int flag VIVO_NOTCH is boxed and passed as the single argument to the static
			// isFeatureSupport.
			ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
		} catch (ClassNotFoundException e) {
			Log.i("HairScreen:", "hasNotchAtVivo ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.i("HairScreen:", "hasNotchAtVivo NoSuchMethodException");
		} catch (Exception e) {
			Log.i("HairScreen:", "hasNotchAtVivo Exception");
		} finally {
			if (ret) {
				Log.i("isHairScreen", "VIVO刘海屏判断");
				ret = isShowScerrnAtVivo(activity);
			}
		}
		return ret;
	}
	
	/**
	 * Only VIVO_NOTCH is used in this class, as the argument to the reflective feature query in
	 * hasNotchAtVivo.
	 */
	public static final int VIVO_FILLET = 0x00000008;
    public static final int VIVO_NOTCH = 0x00000020;

	/**
	 * 设备刘海屏是否显示
	 * @param activity
	 * @return
	 */
	public static boolean isShowScerrn(Activity activity) {
		boolean ret = false;
		Point rlSize = DeviceTools.getScreenRealSize(activity);/* 获取屏幕分辨率尺寸 */
    	Point shotSize = DeviceTools.getScreenShotSize(activity);/* 获取截图尺寸 */
    	int realLongSize = rlSize.x > rlSize.y ? rlSize.x : rlSize.y;/* 获取屏幕实例分辨率最大值 */
    	int shotLongSize = shotSize.x > shotSize.y ? shotSize.x : shotSize.y;/* 截图像素的最大值 */
		int statusBarHeight = DeviceTools.getStatusBarHeight(activity);
    	// off is the number of pixels the screenshot's long side is short of the real long side.
    	// For example, real 2340 and shot 2260 give off = 80.
    	int off = realLongSize - shotLongSize;
		Log.i("hasNotch:", "off:" + off);
		Log.i("hasNotch:", "statusBarHeigth:" + statusBarHeight);
		// An off within one pixel of the status bar height is read as the notch area being hidden,
		// so a status bar of 80 with off 79, 80 or 81 returns false. Any other off, including 0,
		// returns true.
		if (off == statusBarHeight || off == statusBarHeight + 1 || off == statusBarHeight - 1) {
			ret = false;
			Log.i("hasNotchAtHuawei:", "隐藏了刘海显示");
		} else {
			ret = true;
		}
		return ret;
	}
	
	/*
	 * vivo设备刘海屏是否显示
	 */
	public static boolean isShowScerrnAtVivo(Activity activity) {
		boolean ret = false;
		Point rlSize = DeviceTools.getScreenRealSize(activity);/* 获取屏幕分辨率尺寸 */
		Point shotSize = DeviceTools.getScreenShotSize(activity);/* 获取截图尺寸 */
		int realLongSize = rlSize.x > rlSize.y ? rlSize.x : rlSize.y;/* 获取屏幕实例分辨率最大值 */
		int shotLongSize = shotSize.x > shotSize.y ? shotSize.x : shotSize.y;/* 截图像素的最大值 */
		int statusBarHeight = DeviceTools.getStatusBarHeight(activity);
		int off = realLongSize - shotLongSize;
		if (off == statusBarHeight || off == statusBarHeight + 1 || off == statusBarHeight - 1) {
			ret = false;
			Log.i("hasNotchAtHuawei:", "隐藏了刘海显示");
		} else {
			ret = true;
		}
		/* vivo V1824 */
		if(android.os.Build.MODEL.contains("V1824")){
			// This recomputes the same long-side difference as off. On models whose name contains
			// V1824, a difference of exactly 73 forces false even when the general check above
			// returned true.
			int realLong = Math.max(rlSize.x, rlSize.y);
			int shotLong = Math.max(shotSize.x, shotSize.y);
			if (realLong - shotLong == 73) {
				Log.i("vivo-V1824:", "隐藏了刘海显示");
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 手机品牌：联想
	 * @param activity
	 * @return	是否是刘海屏
	 */
	public static boolean hasNotchAtLen(Activity activity) {
		boolean ret = false;
		try {
			// getIdentifier returns 0 when the platform has no such bool resource, so the
			// resourceId > 0 guard leaves ret false on those devices.
			int resourceId = activity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
			if (resourceId > 0) {
				ret = activity.getResources().getBoolean(resourceId);
				if (ret) {
					Log.i("isHairScreen", "联想刘海屏判断");
					ret = isShowScerrn(activity);
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 手机品牌：努比亚
	 * @param activity
	 * @return	是否是刘海屏
	 */
	public static boolean hasNotchAtNBY(Activity activity){
		boolean ret = false;
		//MODEL:NX606J
		if (android.os.Build.MODEL.contains("NX606J")) {
			Log.i("isHairScreen", "努比亚刘海屏判断");
			ret = isShowScerrn(activity);
		}
		return ret;
	}

	/**
	 * 手机品牌：一加
	 * @param activity
	 * @return	是否是刘海屏
	 */
	public static boolean hasNotchAtOnePlus(Activity activity){
		boolean ret = false;
		try {
			String str = android.os.Build.MODEL;
			// Detection here rests only on substring matches against Build.MODEL, followed by the
			// same size check used by the other probes.
			if (str.contains("ONEPLUS A6000") ||
					str.contains("ONEPLUS A6010") || str.contains("GM1900")) {
				Log.i("isHairScreen", "一加刘海屏判断");
				ret = isShowScerrn(activity);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 手机品牌：三星
	 * @param activity
	 * @return	是否有刘海屏
	 */
	public static boolean hasNotchAtSANXING(Activity activity){
		boolean ret = false;
		try {
			if (android.os.Build.MANUFACTURER.contains("samsung")) {
				Resources res = activity.getResources();
				int resourceId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
	            String spec = resourceId > 0 ? res.getString(resourceId) : null;
		        // Any non-empty cutout spec string counts as a notch, and unlike most probes this
		        // result is not passed through isShowScerrn.
		        ret = spec != null && !TextUtils.isEmpty(spec);
		        if (ret) {
		        	Log.i("isHairScreen", "三星刘海屏判断");
				}
			}
		} catch (Exception e) {
			 Log.i("isHairScreen", "getFeature Exception");
		}
		return ret;
	}

	/**
	 * 手机品牌：魅族
	 * @param activity
	 * @return	是否有刘海屏
	 */
	public static boolean hasNotchAttMeiZu(Activity activity) {
		boolean ret = false;
		try {
			/* 反射读取flyme系统的特性字段，判断当前设备是否有刘海屏 */
			Class<?> cls = Class.forName("flyme.config.FlymeFeature");
			Field field = cls.getDeclaredField("IS_FRINGE_DEVICE");
			// A null receiver is passed to get because the field is read as a static field. A
			// missing class or field lands in the catch block and leaves ret false.
			ret = (boolean) field.get(null);
			if(ret) {
				/*
				 * 魅族刘海屏隐藏设置有独立的设置，需要调取系统的接口判断状态。
				 */
				int isHide = Settings.Global.getInt(activity.getContentResolver(), "mz_fringe_hide", 0);
				// Once the feature field is true, the method's result comes entirely from the
				// mz_fringe_hide global setting: 1 gives true and anything else, including the
				// default 0, gives false.
				ret = isHide == 1;
				Log.i("isHairScreen", "魅族刘海屏判断:"+ret);
			}
		} catch (Exception e) {
			Log.i("isHairScreen", "hasNotchAttMeiZu:\n"+e.toString());
		}
		return ret;
	}

	public static boolean isXiaomi() {
		return "Xiaomi".equals(android.os.Build.MANUFACTURER);
	}

	public static boolean isHairScreen(Activity activity) {

		boolean isHairScreen = false;
		
		Point rlSize = DeviceTools.getScreenRealSize(activity);
		System.out.println("屏幕分辨率===" + rlSize);

		/*
		 * android 9.0及其以上才有内置的刘海判断
		 * android 9.0以下走手机厂商手机型号适配判断
		 */
		boolean isOpenHideHairSetting = isOpenHairScreenSetting(activity);
		System.out.println("isOpenHideHairSetting===" + isOpenHideHairSetting);
		// The || chain short-circuits, so probes run in the listed order and stop at the first
		// true. A probe further down the list is skipped entirely on a device where an earlier one
		// already returned true.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			if (getInt("ro.miui.notch",activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity)
					|| hasNotchAtLen(activity) || hasNotchAtNBY(activity) || hasNotchAtOnePlus(activity)
					|| hasNotchAtSANXING(activity) || hasNotchAttMeiZu(activity)) {
				System.out.println("==低于Android 9==");
				isHairScreen = true;
			}
		}else{
			// On Android 9 and above the result simply mirrors isOpenHairScreenSetting. That value
			// is computed above on every version, but it only affects the result on this branch.
			if(isOpenHideHairSetting){
				System.out.println("==Android 9以上==2");
				isHairScreen = true;
			}else{
				System.out.println("==Android 9以上==");
				isHairScreen = false;
			}
		}

		return isHairScreen;
	}

	public static int getInt(String key, Activity activity) {
		int result = 0;
		if (isXiaomi()) {
			try {
				ClassLoader classLoader = activity.getClassLoader();
				@SuppressWarnings("rawtypes")
				Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
				//参数类型
				@SuppressWarnings("unchecked")
				Class[] paramTypes= new Class[2];
				paramTypes[0]= String.class;
				paramTypes[1]= int.class;
				// The two-argument SystemProperties.getInt(String, int) is looked up, so params
				// must match: the key and a default of 0, returned when the property is unset.
				Method getInt = SystemProperties.getMethod("getInt", paramTypes);
				//参数
				Object[] params = new Object[2];
				params[0] = key;
				params[1] = Integer.valueOf(0);
				result = (Integer) getInt.invoke(SystemProperties, params);
			} catch (ClassNotFoundException e) {
				Log.i("HairScreen:", "XiaoMi ClassNotFoundException");
			} catch (NoSuchMethodException e) {
				Log.i("HairScreen:", "XiaoMi NoSuchMethodException");
			} catch (IllegalAccessException e) {
				Log.i("HairScreen:", "XiaoMi IllegalAccessException");
			} catch (IllegalArgumentException e) {
				Log.i("HairScreen:", "XiaoMi IllegalArgumentException");
			} catch (InvocationTargetException e) {
				Log.i("HairScreen:", "XiaoMi InvocationTargetException");
			} catch (Exception e) {
				Log.e("HairScreen:", "XiaoMi " + e.toString());
			}
			// A property value of 1 is cleared back to 0 when the force_black global setting is 1,
			// or when isShowScerrn reports the notch area is not shown. Non-matching manufacturers
			// skip all of this and return 0.
			if (result == 1) {
				boolean isHide = Settings.Global.getInt(activity.getContentResolver(), "force_black", 0) == 1;
				Log.i("isHairScreen", "小米刘海屏判断:"+isHide);
				if (isHide) {
					result = 0;
				} else {
					if (!isShowScerrn(activity)) {
						result = 0;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * android 9.0及其以上的刘海屏隐藏显示是否需要
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean isOpenHairScreen(final Activity activity)
	{
		// getRootWindowInsets returns null until the decor view is attached to a window, so
		// calling this too early falls through to false.
		View decorView = activity.getWindow().getDecorView();
		if (null != decorView) {
			WindowInsets windowInsets = decorView.getRootWindowInsets();
			if (null != windowInsets) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					DisplayCutout cutout = windowInsets.getDisplayCutout();
					if (cutout == null) {
						Log.i("onApplyWindowInsets:", "cutout==null, is not notch screen");
						return false;
					}
					
					List<Rect> rects = cutout.getBoundingRects();
					int notchRight = 0;
					int notchLeft = 0;
					int notchTop = 0;
					int notchBottom = 0;
					int notchWidth = 0;
					int notchHeight = 0;
					// Each pass overwrites the six values, so only the last bounding rect is used
					// for the checks below.
					for (Rect rect : rects) {
						notchRight = rect.right;// 刘海右边界
						notchLeft = rect.left;// 刘海左边界
						notchTop = rect.top;// 刘海上边界
						notchBottom = rect.bottom;// 刘海下边界
						notchWidth = notchRight - notchLeft;// 挖孔宽度
						notchHeight = notchBottom - notchTop;// 挖孔高度
					}
					
					System.out.println("notchRight==" + notchRight + ", notchLeft==" + notchLeft + ", notchTop==" + notchTop + ", notchBottom==" + notchBottom + ", notchWidth==" + notchWidth + ", notchHeight==" + notchHeight);
					Point rlSize = DeviceTools.getScreenRealSize(activity);
					int Point_y = rlSize.y;
					// left is the distance from the cutout's bottom to the screen's bottom on the
					// y axis. With y = 2340, a rect from 150 to 230 gives left = 2110 and top 150,
					// both at least 100, so the method returns true. A rect starting at top 0
					// returns false.
					int left = Point_y - notchBottom;
					System.out.println("屏幕分辨率===" + rlSize);
					System.out.println("Point_y===" + Point_y);
					System.out.println("left===" + left);
					System.out.println("right===" + (Point_y - notchTop));
					if (rects == null || rects.size() == 0) {
						Log.i("onApplyWindowInsets:", "rects==null || rects.size()==0, is not notch screen");
						return false;
					}

					/*
					 * 刘海距屏幕底部或顶部不足100像素时视为挖孔屏
					 */
					if (left < 100 || notchTop < 100) {
						Log.i("onApplyWindowInsets:", "挖孔屏 notchRight==" + notchRight +  ", notchLeft==" + notchLeft + ", notchTop==" + notchTop + ", notBottom=="+notchBottom);
						return false;
					}
					Log.i("onApplyWindowInsets", "cutout.getSafeInsetTop():" + cutout.getSafeInsetTop()
							+ ", cutout.getSafeInsetBottom():" + cutout.getSafeInsetBottom()
							+ ", cutout.getSafeInsetLeft():" + cutout.getSafeInsetLeft()
							+ ", cutout.getSafeInsetRight():" + cutout.getSafeInsetRight()
							+ ", cutout.rects:" + rects);
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean isOpenHairScreenSetting(final Activity activity){
		// Below Android 9 the cutout API is not consulted, and false is returned regardless of the
		// device.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			
			if(isOpenHairScreen(activity)){
				System.out.println("===isOpenHairScreenSetting===");
				return true;
			}else{
				System.out.println("全面屏显示");
				return false;
			}

		}else{
			System.out.println("低于Android9，直接全面屏显示");
			return false;
		}
	}
}
