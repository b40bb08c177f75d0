/*
 * What the registration presenter can do to its screen besides the base toasts and loading dialog:
 * show the company name, change the submit button, or move to the detail page.
 */
package com.talvonia.app.system.register.define;

import com.talvonia.app.common.base.define.IViewBase;

public interface IViewRegister extends IViewBase {

    /**
     * 切换详细资料界面
     *
     */
    void iSwitchToDetailPage();

    /**
     * 将企业名称填充到输入框中
     *
     */
    void iFillCompanyTxt(String companyName, boolean bRet);

    /**
     * 改变界面提交按钮状态
     *
     */
    void iChangeSubmitButtonStatus(boolean bRet);

}
