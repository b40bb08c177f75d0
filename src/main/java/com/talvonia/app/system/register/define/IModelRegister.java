/*
 * The network side of registration: it starts the register and company-lookup requests, and the
 * two tags mark which request a result belongs to.
 */
package com.talvonia.app.system.register.define;

public interface IModelRegister {

    String HTTP_TAG_REGISTER = "HTTP_TAG_REGISTER";
    String HTTP_TAG_LOADCOMPANY = "HTTP_TAG_LOADCOMPANY";

    /**
     * 请求注册网络接口
     */
    void iStartRegister(String taxNumber, String passcode);

    /**
     * 请求加载企业接口
     */
    void iStartLoadingCompany(String taxNumber);


}
