/*
 * Opens system screens from a given Context: the wireless settings page, or the dialer with a
 * number filled in.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统功能界面。
 */
public class OpenSysFunctionUtil {

	/** 打开系统的网络设置 */
	public static void openNetSetting(Context context) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	/** 打开拨号界面并填好号码（由用户确认拨出，无需拨号权限） */
	public static void openCallPhone(Context context, String phoneNumber) {
		// The tel: prefix turns the number into a URI the dialer reads; the number is passed to
		// Uri.parse as given.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
	}
}
