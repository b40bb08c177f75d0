package com.app.baseframework.base;

import android.app.Application;

/**
 * Application 基类：onCreate 后通过静态字段 app 提供全局的 Application Context。
 */
public class BaseApplication extends Application {

	/** 当前应用实例，onCreate 之后不为 null */
	public static BaseApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}
}
