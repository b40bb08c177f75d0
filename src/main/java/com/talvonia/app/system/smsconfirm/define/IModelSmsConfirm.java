/*
 * Model contract for starting the two SMS requests; the two tag constants label each request so
 * that its network result can be routed back.
 */
package com.talvonia.app.system.smsconfirm.define;

/**
 * @description 提供给Ctrl层的回调和Model层的接口
 */
public interface IModelSmsConfirm {

    public static String HTTP_TAG_SENDSMS       = "HTTP_TAG_SENDSMS";
    
    public static String HTTP_TAG_CONFIRMSMS    = "HTTP_TAG_CONFIRMSMS";

    public void iStartSendingSMS(String phoneNumber);
    
    public void iStartConfirmSMS(String phoneNumber,String captchas);
    
}
