/*
 * Immutable wrapper; callers cast the result to the class they set, or to String.
 */
package com.app.baseframework.net;

/**
 * 网络请求的结果：按 NetRequest.setClazz 的类型解析后的对象，或原始文本。
 */
public class NetResponse {

	private final Object result;

	public NetResponse(Object result) {
		this.result = result;
	}

	public Object getResult() {
		return result;
	}
}
