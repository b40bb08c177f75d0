package com.app.baseframework.broadcast;

/**
 * 网络连接状态变化的回调。
 */
public interface INetworkListener {

	/** @param connected true 表示当前有可用网络 */
	void iNetwork(boolean connected);
}
