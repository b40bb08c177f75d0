package com.app.baseframework.web;

import android.view.View;
import android.webkit.WebView;

/**
 * 网页加载进度回调
 */
public interface IProgressChangeListener {

	/**
	 * @param customView 网页上方的进度条（没有时为 null）
	 * @param webView 加载中的 WebView，其 Context 是所在的 Activity
	 * @param progress 0 到 100
	 */
	void onProgressChange(View customView, WebView webView, int progress);
}
