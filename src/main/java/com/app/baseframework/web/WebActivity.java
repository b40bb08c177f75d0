/*
 * Hosts a web page under a custom title bar: onCreate builds the bar, passes the WebView, progress
 * view and, when no title extra is given, the title view to the WebEvent singleton for setup, then
 * loads the url extra. Back walks the page history before leaving, and a successful photo-pick
 * result goes to Photo and is announced to the page through JavaScript. Subclasses may override
 * loadUrl to change how the page is loaded.
 */
package com.app.baseframework.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.R;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.web.nativefunction.Photo;

/**
 * 网页界面：标题栏（返回、关闭、标题）下显示 intent 的 "url"；"title" 为空或空白时显示网页标题。
 * 也是网页选图（Photo，请求码 10）的宿主。
 */
public class WebActivity extends Activity {

	/** Photo.openPhoto 使用的请求码 */
	private static final int PHOTO_REQUEST_CODE = 10;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_webview);
		webView = findViewById(R.id.webView);
		String title = getIntent().getStringExtra("title");
		// A null or whitespace-only title such as "  " leaves the bar text empty and hands tvTitle
		// to WebEvent so the page's own title fills it; otherwise null is passed and the extra
		// stays.
		boolean showPageTitle = title == null || title.trim().length() == 0;
		TextView tvTitle = initTitleBar(showPageTitle ? "" : title);
		// The progress view may be any View; WebEvent sets a number on it only when it is a
		// ProgressBar.
		WebEvent.getInstance().bindWebView(webView, findViewById(R.id.lineProgressView), showPageTitle ? tvTitle : null);
		loadUrl(webView);
	}

	/** 在 top_bar 中放入 base_actionbar（经宿主定制），返回标题控件 */
	private TextView initTitleBar(String title) {
		ViewGroup topBar = findViewById(R.id.top_bar);
		// Inflated against topBar for its layout params but not attached, since the host listener
		// may return a different view to add.
		View bar = getLayoutInflater().inflate(R.layout.base_actionbar, topBar, false);
		TextView tvBack = bar.findViewById(R.id.back_btn);
		ImageView ivClose = bar.findViewById(R.id.web_close_btn);
		TextView tvTitle = bar.findViewById(R.id.title_bar_text);
		tvTitle.setText(title);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through onBackPressed so page history is used first, while close
				// finishes the Activity at once.
				onBackPressed();
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Whatever view displayTitleBar returns is the one added to the top bar.
		topBar.addView(WebEvent.getInstance().displayTitleBar(bar, tvBack, ivClose, tvTitle));
		return tvTitle;
	}

	/** 加载 intent 的 "url"（经 NetRequest.serverUrl）；子类可改写加载方式 */
	protected void loadUrl(WebView webView) {
		webView.loadUrl(NetRequest.serverUrl(getIntent().getStringExtra("url")));
	}

	/** 网页内有历史时先后退 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for code 10 is handled; a cancelled pick leaves the page
		// untouched.
		if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
			Photo.getPhotoPath(this, data);
			// Photo handles the returned data before the page is told; the javascript: URL calls
			// onPhotoSelected only when the page defines it.
			webView.loadUrl("javascript:if(window.onPhotoSelected)onPhotoSelected()");
		}
	}
}
