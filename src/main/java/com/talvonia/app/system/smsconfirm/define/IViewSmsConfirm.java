/*
 * View contract that the controller drives: screen switches after confirmation, the resend
 * countdown, initial setup and submit-button state; the toast and loading-dialog calls it also
 * makes are inherited from IViewBase.
 */
package com.talvonia.app.system.smsconfirm.define;

import com.talvonia.app.common.base.define.IViewBase;
import com.talvonia.app.system.login.bean.UserInfo;

/**
 * @description 提供给Ctrl层的回调和View层的接口
 */
public interface IViewSmsConfirm extends IViewBase{
    
    /**缓存掉UserID信息成功后迁移至公司列表界面*/
    public void iSwitchToCompanyList(UserInfo userInfo);
    /**注册企业,跳入注册流程*/
    public void iSwitchToRegister();
    /**切换至主界面*/
    public void iSwitchToMain();

    public void iStartCountDown();
    public void iEndCountDown();
    
    public void iInitLoginView();

    public void iChangeSubmitButtonStatus(boolean bRet);
}
