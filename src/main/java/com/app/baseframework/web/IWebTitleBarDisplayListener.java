package com.app.baseframework.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 让宿主应用定制网页界面的标题栏
 */
public interface IWebTitleBarDisplayListener {

	/**
	 * @param titleBar 标题栏根视图
	 * @param tvBack 返回按钮
	 * @param ivClose 关闭按钮
	 * @param tvTitle 标题文字
	 * @return 作为标题栏显示的视图
	 */
	View onTitleBarSetting(View titleBar, TextView tvBack, ImageView ivClose, TextView tvTitle);
}
