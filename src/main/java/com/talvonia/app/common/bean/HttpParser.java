/*
 * Parser for plain replies: it returns the data string as is when success is true, and otherwise
 * throws NetException built from message and messageCode.
 */
package com.talvonia.app.common.bean;

import com.app.baseframework.net.bean.NetException;

import java.io.Serializable;

public class HttpParser implements Serializable,IHttpParser{
	private static final long serialVersionUID = 1L;
    public String message;
    public String messageCode;
    public boolean success;
    public String data;

	@Override
	public String iParser() throws NetException {
		if(success){
			return data;
		}else{
			throw new NetException(message, messageCode);
		}
	}
}
