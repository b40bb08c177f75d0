package com.app.baseframework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.app.baseframework.base.plugin.ViewInjectUtils;

/**
 * Activity 基类：去掉系统标题栏，按 {@code @ActivityFinder} 设置布局并注入 {@code @ViewFinder} 字段。
 * 没有 {@code @ActivityFinder} 的子类在 super.onCreate 之后自行 setContentView。
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewInjectUtils.inject(this);
	}
}
