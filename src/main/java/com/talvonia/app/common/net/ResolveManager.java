/*
 * Passes a raw result to the given IResolve's resolveData, letting any NetException reach the
 * caller.
 */
package com.talvonia.app.common.net;

import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.net.define.IResolve;

/**
 * 解析管理器
 */

public class ResolveManager {


    public void httpResolve(IResolve mIResolve, Object result) throws NetException{
        mIResolve.resolveData(result);
    }
}
