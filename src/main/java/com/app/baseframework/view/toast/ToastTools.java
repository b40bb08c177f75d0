/*
 * Shows short toasts with the application context; showLazzToast reuses one Toast so rapid calls
 * replace its text instead of queueing.
 */
package com.app.baseframework.view.toast;

import android.widget.Toast;

import com.app.baseframework.base.BaseApplication;

/**
 * 使用 {@link BaseApplication#app} 显示 Toast，调用方无需传 Context。
 */
public class ToastTools {

	/** showLazzToast 复用的同一个 Toast，连续调用只更新文字，不排队 */
	private static Toast lazzToast;

	public static void showToast(String text) {
		// Each call makes a new Toast, so repeated calls show one after another.
		Toast.makeText(BaseApplication.app, text, Toast.LENGTH_SHORT).show();
	}

	/** @param resId 字符串资源 id */
	public static void showToast(int resId) {
		Toast.makeText(BaseApplication.app, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLazzToast(String text) {
		if (lazzToast == null) {
			// The first call creates the shared toast; later calls only change its text before
			// showing it again.
			lazzToast = Toast.makeText(BaseApplication.app, text, Toast.LENGTH_SHORT);
		} else {
			lazzToast.setText(text);
		}
		lazzToast.show();
	}
}
