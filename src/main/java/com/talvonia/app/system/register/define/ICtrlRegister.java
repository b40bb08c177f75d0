/*
 * The presenter contract for registration: the view calls the two start methods, and the model
 * reports back through the success and failure methods, each carrying the parsed result or an
 * error message with its request tag.
 */
package com.talvonia.app.system.register.define;

import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.net.bean.CompanyInforBean;

public interface ICtrlRegister {

    /**
     * 注册逻辑
     */
    void iStartRegister(String... strings);

    /**
     * 根据税号加载企业名称
     */
    void iStartLoadingCompany(String taxnumber);

    /**
     * 请求注册操作失败
     */
    void iFailureRunThread(String message, String tag);

    /**
     * 请求注册操作成功，则自登录，并且切换页面
     */
    void iSuccessRegister(PersonInfoListBean userinfo);

    /**
     * 请求企业名称成功后，更改相应界面
     */
    void iSuccessLoadingCompany(CompanyInforBean companyInfoBean);


}
