package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define;

import com.app.baseframework.net.INetResultListener;

import java.util.List;

/**
 * Also a network result listener, so the object that sends the request receives its callbacks.
 */
public interface IModelFeedback extends INetResultListener {

    /**
	 * 意见反馈数据请求
	 * 
	 * @param productType
	 *            产品类型
	 * @param feedBack feedback内容
	 * @param images image的路径列表
	 * @param contact 电话号码
	 */
    public void iUpdateData(String productType, String feedBack,
                            List<String> images, String contact);

}
