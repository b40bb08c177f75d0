/*
 * Checked exception carrying a message and a code string; a null code is stored as empty, so
 * getMsgCode never returns null, although the message may be null.
 */
package com.app.baseframework.net.bean;

/**
 * 网络或业务错误：信息与错误码（错误码不为 null）。
 */
public class NetException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String msgInfo;

	private final String msgCode;

	public NetException(String msgInfo, String msgCode) {
		super(msgInfo);
		this.msgInfo = msgInfo;
		this.msgCode = msgCode == null ? "" : msgCode;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public String getMsgCode() {
		return msgCode;
	}
}
