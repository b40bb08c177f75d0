/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager taken from the view's
 * Context.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏。
 */
public class SoftInputUtil {

	/** 给 view 焦点并弹出软键盘；稍作延迟，使在 onCreate 中调用时窗口已获得焦点 */
	public static void showSoftInput(final View view) {
		// Focus is taken before the delayed request so the keyboard attaches to this view when it
		// appears.
		view.requestFocus();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				getManager(view).showSoftInput(view, 0);
			}
		}, 300);
	}

	/** 隐藏 view 所在窗口的软键盘；窗口已不存在时无作用 */
	public static void hideSoftInput(View view) {
		// Flag 0 means no extra hide options; the view's window token identifies which window's
		// keyboard to close.
		getManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static InputMethodManager getManager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
