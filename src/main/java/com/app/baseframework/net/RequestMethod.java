package com.app.baseframework.net;

/**
 * 请求方式
 */
public enum RequestMethod {
	/** 参数拼在地址后 */
	Get,
	/** 参数作为表单（有文件时为 multipart），或设置的 JSON 请求体 */
	Post
}
