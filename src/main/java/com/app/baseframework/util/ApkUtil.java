/*
 * Static helpers that read package info through the global application context, so
 * BaseApplication.app must already be set; every lookup goes through getPackageInfo.
 */
package com.app.baseframework.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.app.baseframework.base.BaseApplication;

/**
 * 应用与设备信息，使用 {@link BaseApplication#app}。
 */
public class ApkUtil {

	/** 设备型号 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/** 本应用的 versionName */
	public static String getVersionName() {
		return getPackageInfo(BaseApplication.app.getPackageName()).versionName;
	}

	/** 本应用的 versionCode */
	public static int getVersionCode() {
		return getPackageInfo(BaseApplication.app.getPackageName()).versionCode;
	}

	/** 是否安装了包名为 packageName 的应用 */
	public static boolean checkApkExist(String packageName) {
		return getPackageInfo(packageName) != null;
	}

	/**
	 * Flags 0 requests only basic info; a missing package gives null instead of an exception, and
	 * checkApkExist turns that null into false.
	 */
	private static PackageInfo getPackageInfo(String packageName) {
		try {
			return BaseApplication.app.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
