package com.app.baseframework.web;

import android.content.Context;

/**
 * 网页通过 JS 接口向原生请求数据或操作时的处理者
 */
public interface IHandleRequestTypeListener {

	/**
	 * @param context 网页所在的 Activity
	 * @param requestType 请求类型
	 * @param data 网页传来的数据
	 * @return 返回给网页的文本
	 */
	String handleRequestType(Context context, String requestType, String data);
}
