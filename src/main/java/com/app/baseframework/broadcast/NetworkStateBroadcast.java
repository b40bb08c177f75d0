/*
 * Forwards system connectivity broadcasts to one app-wide listener held in a static field, so
 * whichever component registered last receives each change; with no listener set, broadcasts are
 * ignored.
 */
package com.app.baseframework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.baseframework.util.NetUtil;

/**
 * 网络状态广播（在 manifest 中注册 android.net.conn.CONNECTIVITY_CHANGE），
 * 收到时把当前是否有网络通知给 {@link #setNetworkListener} 设置的监听。
 */
public class NetworkStateBroadcast extends BroadcastReceiver {

	private static INetworkListener sListener;

	/** 设置监听，替换之前的 */
	public static void setNetworkListener(INetworkListener listener) {
		sListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (sListener != null) {
			sListener.iNetwork(NetUtil.isNetworkAvailable(context));
		}
	}
}
