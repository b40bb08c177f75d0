/*
 * Stores strings, ints and booleans in one private SharedPreferences file named after the package,
 * looked up from the global BaseApplication.app on every call. Every write goes through apply(),
 * so it is visible to reads at once and reaches disk in the background.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.baseframework.base.BaseApplication;

/**
 * 键值存储：以包名为文件名的 SharedPreferences（来自 {@link BaseApplication#app}）。
 * 应用可继承本类，直接调用这些静态方法。
 */
public class PreferencesUtil {

	/**
	 * Not cached: each call asks the application again, so BaseApplication.app must be set before
	 * any method here runs.
	 */
	private static SharedPreferences getPreferences() {
		return BaseApplication.app.getSharedPreferences(BaseApplication.app.getPackageName(), Context.MODE_PRIVATE);
	}

	/** 保存字符串；value 为 null 时删除该键 */
	public static void putString(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	/** 保存的字符串，没有时为 "" */
	public static String getString(String key) {
		// Delegates with "" as the default, so a missing key and a stored empty string look the
		// same.
		return getString(key, "");
	}

	public static void putInt(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	/** 保存的整数，没有时为 0 */
	public static int getInt(String key) {
		// A stored 0 and a missing key both read as 0.
		return getPreferences().getInt(key, 0);
	}

	public static void putBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	/** 删除全部键值 */
	public static void clearAll() {
		// Removes every key in this file, including ones written by subclasses.
		getPreferences().edit().clear().apply();
	}
}
