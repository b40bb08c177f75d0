/*
 * Writes info-level log lines under one fixed tag.
 */
package com.app.baseframework.log;

import android.util.Log;

/**
 * 日志工具。
 */
public class RLoger {

	private static final String TAG = "RLoger";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
