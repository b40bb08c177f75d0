/*
 * Base for popup windows that fixes the setup order: a subclass's onShow creates the window with
 * setAttr, sizes it, inflates its layout into mRoot, then shows it. setAttr must come first, since
 * the sizing and content methods write to mWindow. Dimming is shared state on the Activity window:
 * backgroundDark lowers its alpha and the dismiss listener set in setAttr restores it. dismiss and
 * isShowing check for a missing or hidden window, so they can be called at any time.
 */
package com.app.baseframework.view.popupwindow;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类。子类在 onShow() 中依次调用 setAttr()、setWindowLength()、setContentView()，
 * 再通过 mWindow / mRoot 做个性化设置，最后 showAtLocation()。mWindow 在 setAttr() 之前为 null。
 */
public abstract class BasePopupWindow {

	protected PopupWindow mWindow;
	/** setContentView 加载的根布局 */
	protected View mRoot;
	protected Activity mActivity;
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	protected View anchor;

	public BasePopupWindow(Activity activity) {
		this.mActivity = activity;
	}

	public BasePopupWindow(View anchor, Activity activity) {
		this(activity);
		this.anchor = anchor;
	}

	/** 创建并显示窗口 */
	public abstract void onShow();

	/** 创建可获取焦点的 PopupWindow；关闭时恢复 backgroundDark 变暗的背景 */
	protected void setAttr() {
		mWindow = new PopupWindow(mActivity);
		// Focusable makes the popup take input focus, so key events such as Back go to it rather
		// than to the Activity.
		mWindow.setFocusable(true);
		mWindow.setTouchable(true);
		// Every dismissal sets alpha back to 1, whether or not backgroundDark was called.
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
	}

	/** 设置窗口宽高（像素或 MATCH_PARENT），0 表示 WRAP_CONTENT */
	protected void setWindowLength(int width, int height) {
		// Example: setWindowLength(0, 600) gives a wrap-content width and a 600 px height;
		// MATCH_PARENT (-1) passes through unchanged.
		mWindow.setWidth(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width);
		mWindow.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
	}

	/** 加载布局到 mRoot 并作为窗口内容 */
	protected void setContentView(int layoutResId) {
		// Inflating with a null parent drops the root's layout_ attributes, so the window size
		// comes only from setWindowLength.
		mRoot = LayoutInflater.from(mActivity).inflate(layoutResId, null);
		mWindow.setContentView(mRoot);
	}

	/**
	 * 显示窗口。parent 尚未附加到窗口（如 mRoot）时，改用 Activity 的 DecorView 取得 window token。
	 */
	public void showAtLocation(View parent, int gravity, int x, int y) {
		View host = parent.getWindowToken() != null ? parent : mActivity.getWindow().getDecorView();
		mWindow.showAtLocation(host, gravity, x, y);
	}

	/** 让 mRoot 获取焦点，按返回键时关闭窗口 */
	public void setbackKeyListener() {
		// Focusable in touch mode lets requestFocus succeed while the user is touching the screen,
		// which the key listener needs to receive Back.
		mRoot.setFocusable(true);
		mRoot.setFocusableInTouchMode(true);
		mRoot.requestFocus();
		mRoot.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					return true;
				}
				// Only Back is consumed; every other key returns false and gets normal handling.
				return false;
			}
		});
	}

	/** 窗口显示期间把 Activity 背景调暗，窗口关闭时恢复 */
	protected void backgroundDark() {
		setBackgroundAlpha(0.5f);
	}

	private void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		// Alpha applies to the whole Activity window; 0.5f draws it at half opacity behind the
		// popup.
		lp.alpha = alpha;
		mActivity.getWindow().setAttributes(lp);
	}

	/** 关闭窗口；未显示时什么也不做 */
	public void dismiss() {
		// The null check covers calls made before setAttr has created the window.
		if (mWindow != null && mWindow.isShowing()) {
			mWindow.dismiss();
		}
	}

	public boolean isShowing() {
		return mWindow != null && mWindow.isShowing();
	}
}
