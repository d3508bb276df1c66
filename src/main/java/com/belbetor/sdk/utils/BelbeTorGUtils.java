package com.belbetor.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

/**
 * Process and device helpers.
 */
public class BelbeTorGUtils {

	private static final String PREFS = "belbetor_device";
	private static final String KEY_DEVICE_ID = "device_id";

	/**
	 * True when this process is the app's main process (its name is the package name). When the
	 * running processes do not list this process, it counts as the main one.
	 */
	public static boolean isCurrentAppMainProcess(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
			if (processes != null) {
				int pid = android.os.Process.myPid();
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid && info.processName != null) {
						return info.processName.equals(context.getPackageName());
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The device's ANDROID_ID, or, when there is none, a random id made on first use and kept in
	 * the app's preferences.
	 */
	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		id = prefs.getString(KEY_DEVICE_ID, null);
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_DEVICE_ID, id).commit();
		}
		return id;
	}
}
