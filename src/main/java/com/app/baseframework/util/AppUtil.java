/*
 * Static device helpers: one reads the Android ID from secure settings, and the other looks up the
 * status bar height from the framework's own dimension resource.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备与系统信息。
 */
public class AppUtil {

	/**
	 * 设备标识（Settings.Secure.ANDROID_ID；新系统上普通应用无法读取 IMEI），取不到时为 null。
	 */
	public static String getLocalDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 状态栏高度（像素），系统未提供时为 0 */
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is not found.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
