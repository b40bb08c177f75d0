/*
 * Turns a parsed response into its payload string, or throws NetException.
 */
package com.talvonia.app.common.bean;

import com.app.baseframework.net.bean.NetException;

public interface IHttpParser{
    
    public String iParser() throws NetException;
}
