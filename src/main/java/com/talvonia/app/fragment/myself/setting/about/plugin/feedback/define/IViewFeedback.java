/*
 * Screen callbacks for feedback: submit-button enable state and the success dialog, beyond the
 * base view calls.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define;

import com.talvonia.app.common.base.define.IViewBase;

public interface IViewFeedback extends IViewBase {

    /**
	 * 改变提交按钮的状态
	 * @param flag
	 */
    public void iChangeButtonState(boolean flag);

    /**
	 * 展示弹窗
	 */
    public void iShowDialog();

}
