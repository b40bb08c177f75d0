/*
 * Unwraps a response whose data string is itself a JSON envelope with a head and a body. It
 * returns the body on success and throws NetException otherwise.
 */
package com.talvonia.app.common.bean;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;

import java.io.Serializable;

public class HttpActParser implements Serializable,IHttpParser{
	private static final long serialVersionUID = 1L;
    public String message;
    public String messageCode;
    public boolean success;
    public String data;
	
    public static final String  DEFAULT_ACT_SUCCESS = "00000000";
    
	@Override
	public String iParser() throws NetException {
		
		if(success){
			 if (data != null) {
				 String mess = JsonUtil.parserJsonString(data, "head");
				 if(!StringUtil.isBlank(mess)){
					String code = JsonUtil.parserJsonString(data, "code", "head");
					// Example: a head of {"code":"00000000"} returns the body, while
					// {"code":"E1","msg":"x"} throws NetException("x","E1").
					if(!StringUtil.isBlank(code) && code.equals(DEFAULT_ACT_SUCCESS)){
						return JsonUtil.parserJsonString(data, "body");
					}else if(!StringUtil.isBlank(code)){
						mess = JsonUtil.parserJsonString(data,"msg", "head");
						throw new NetException(mess,code);
					}
				 }
			 }
		}else{
			throw new NetException(message, messageCode);
		}
		// Reached when data is null, or when head or its code is blank; the caller then gets null
		// rather than an exception.
		return null;
	}
}
