package com.app.baseframework.manager.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位（封装 LocationClient）：结果（省、市、区）回调给传入的监听器。
 * 模式 1 只定位一次；模式 2 每 5 秒重复定位，直到 stopLocation()。
 */
public class MyLocation {

	/** 模式 2 的定位间隔，毫秒 */
	private static final int REPEAT_SPAN = 5000;

	private final LocationClient mClient;

	public MyLocation(Context context, BDLocationListener listener) {
		mClient = new LocationClient(context, listener);
	}

	/**
	 * @param mode 1 单次定位，2 连续定位（其他值按单次）
	 */
	public void setLocationMode(int mode) {
		mClient.setScanSpan(mode == 2 ? REPEAT_SPAN : 0);
	}

	/** 开始定位 */
	public void locate() {
		mClient.start();
	}

	/** 停止定位 */
	public void stopLocation() {
		mClient.stop();
	}
}
