package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define;

import java.util.List;

/**
 * Controller for the feedback screen: it starts the submission and receives its outcome.
 */
public interface ICtrlFeedback {
    /**
	 * 进行数据请求
	 * @param productType 产品类型
	 * @param feedBack 反馈内容
	 * @param images 截图路径列表
	 * @param contact 电话号码
	 */
    public void iStartUpdate(String productType, String feedBack,
                             List<String> images, String contact);

    /**
	 * 数据请求成功
	 */
    public void iUpdateSuccess();

    /**
	 * 数据请求失败
	 */
    public void iUpdateFailure();

}
