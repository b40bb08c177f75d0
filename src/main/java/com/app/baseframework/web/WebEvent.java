/*
 * Singleton link between web pages and the host app: the host registers up to three listeners,
 * WebActivity asks it to customise the title bar and configure each WebView, and pages call the
 * injected JsBridge to reach the host's request handler or to pick and fetch a photo. Listeners
 * are read when needed, so one set after a WebView is bound still takes effect. A picked photo
 * reaches the page through WebActivity, which receives the picker result and calls the page's
 * onPhotoSelected.
 */
package com.app.baseframework.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.crypt.Base64;
import com.app.baseframework.web.nativefunction.Photo;

import java.io.ByteArrayOutputStream;

/**
 * 网页层与宿主应用之间的中转（单例）：保存宿主注册的监听，并统一设置 WebView。
 * 网页通过 JS 对象 {@value #JS_NAME} 调用原生功能。
 */
public class WebEvent {

	/** 注入网页的 JS 对象名 */
	public static final String JS_NAME = "NativeBridge";

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object.
	 */
	private static final WebEvent INSTANCE = new WebEvent();

	private IHandleRequestTypeListener handleRequestTypeListener;
	private IWebTitleBarDisplayListener titleBarDisplayListener;
	private IProgressChangeListener progressChangeListener;

	private WebEvent() {
	}

	public static WebEvent getInstance() {
		return INSTANCE;
	}

	public void setHandleRequestTypeListener(IHandleRequestTypeListener listener) {
		// Each setter replaces the previous listener; passing null removes it.
		handleRequestTypeListener = listener;
	}

	public void setTitleBarDisplayListener(IWebTitleBarDisplayListener listener) {
		titleBarDisplayListener = listener;
	}

	public void setProgressChangeListener(IProgressChangeListener listener) {
		progressChangeListener = listener;
	}

	/** 交给宿主定制标题栏，返回要显示的标题栏（未注册监听时为原视图） */
	public View displayTitleBar(View titleBar, TextView tvBack, ImageView ivClose, TextView tvTitle) {
		// With no listener the given bar is shown unchanged.
		return titleBarDisplayListener == null ? titleBar
				: titleBarDisplayListener.onTitleBarSetting(titleBar, tvBack, ivClose, tvTitle);
	}

	/**
	 * 统一设置 WebView：开启 JS 并注入 {@value #JS_NAME}，站内跳转经 NetRequest.serverUrl 在本 WebView 打开，
	 * 进度交给 progressView（ProgressBar，可为 null）和宿主的进度监听。
	 * @param webView 必须以 Activity 为 Context 创建
	 * @param pageTitleView 不为 null 时显示网页标题
	 */
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public void bindWebView(final WebView webView, final View progressView, final TextView pageTitleView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Every bound WebView gets its own JsBridge holding that WebView, so replies use the right
		// Activity Context.
		webView.addJavascriptInterface(new JsBridge(webView), JS_NAME);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String target = NetRequest.serverUrl(url);
				// When serverUrl leaves the URL unchanged, returning false lets the WebView load
				// it itself; otherwise the rewritten URL is loaded here and the original
				// navigation is dropped.
				if (target.equals(url)) {
					return false;
				}
				view.loadUrl(target);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (progressView != null) {
					if (progressView instanceof ProgressBar) {
						((ProgressBar) progressView).setProgress(progress);
					}
					// Any progress view is visible while loading and hidden at 100, e.g. progress
					// 40 shows it and 100 hides it.
					progressView.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
				}
				if (progressChangeListener != null) {
					// The host listener receives every progress value even when no progress view
					// exists.
					progressChangeListener.onProgressChange(progressView, view, progress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (pageTitleView != null) {
					// Only filled when WebActivity passed a title view, i.e. when no title extra
					// was given.
					pageTitleView.setText(title);
				}
			}
		});
	}

	/** 网页可调用的原生方法 */
	private class JsBridge {

		private final WebView webView;

		JsBridge(WebView webView) {
			this.webView = webView;
		}

		/** 交给宿主的 IHandleRequestTypeListener，返回它的答复（未注册时为 ""） */
		@JavascriptInterface
		public String handleRequestType(String requestType, String data) {
			// With no handler registered the page gets "" for every request type.
			return handleRequestTypeListener == null ? ""
					: handleRequestTypeListener.handleRequestType(webView.getContext(), requestType, data);
		}

		/** 打开相册；选好后页面的 onPhotoSelected() 被调用（由 WebActivity 宿主） */
		@JavascriptInterface
		public void openPhoto() {
			// JavaScript interface methods run on a WebView background thread, so starting the
			// picker is posted to the UI thread.
			webView.post(new Runnable() {
				@Override
				public void run() {
					// The cast needs the WebView to have an Activity as its Context, as
					// bindWebView requires.
					Photo.openPhoto((Activity) webView.getContext());
				}
			});
		}

		/** 选中的图片压缩到 maxSize（KB）后的 JPEG Base64 文本，无图片时为 "" */
		@JavascriptInterface
		public String getPhoto(int maxSize) {
			Bitmap bitmap = Photo.getPhotoBitmap(maxSize);
			// With no picture available the page gets "" rather than an error.
			if (bitmap == null) {
				return "";
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG quality 90; the page receives plain Base64 text with no data: prefix.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return Base64.encodeBytes(out.toByteArray());
		}
	}
}
