/*
 * Controller contract: the view calls iSendingSMS and iConfirmSMS with raw input, and the model
 * reports results back through the failure and success callbacks.
 */
package com.talvonia.app.system.smsconfirm.define;

import com.talvonia.app.common.bean.PersonInfoListBean;

/**
 * @description 提供给Model层的回调和View层的方法
 */
public interface ICtrlSmsConfirm {

    /**发送验证码*/
    public void iSendingSMS(String phoneNumber);
    public void iSendSMSFailure(); 
    /**确认验证码*/
    public void iConfirmSMS(String... values);
    public void iConfirmSuccess(PersonInfoListBean userinfo);
    public void iConfirmFailure(String msgInfo,String code);
}
