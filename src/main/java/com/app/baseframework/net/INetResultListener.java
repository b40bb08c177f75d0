package com.app.baseframework.net;

import com.app.baseframework.net.bean.NetException;

/**
 * 网络请求结果回调，全部在主线程调用；tag 为 NetRequest.setTag 的值（未设置时为 null）。
 */
public interface INetResultListener {

	/** 请求开始 */
	void iResultStart(String tag);

	/** 请求成功，response.getResult() 为解析后的对象（未设置类型时为原始文本） */
	void iResultSuccess(NetResponse response, String tag);

	/** 请求失败（传输错误、非 2xx 状态或解析失败） */
	void iResultFailure(NetException ex, String tag);
}
