/*
 * Declares the data-layer requests for the profile screen: company list, job update and portrait
 * update. It also declares the tag strings that label each request, so its network result can be
 * routed back.
 */
package com.talvonia.app.fragment.myself.myinfo.define;

/**
 * Function: 个人详情信息-数据层接口 <br>
 * 
 */
public interface IModelMyInfo {

    /**
     * 获取用户相关公司列表
     */
    void iGetCompanyList();

    /**
     * 更新用户职位
     * 
     * @param newJob
     */
    void iUpdateJobInfo(String newJob);

    /**
     * 更新头像
     * 
     * @param path
     */
    void iUpdatePortrait(String path);

    /**
     * Tag for the portrait upload; ModelMyInfoImp compares incoming result tags against it to
     * choose the controller callback.
     */
    public static final String HTTP_TAG_UPDATE_PORTAIT = "HTTP_TAG_UPDATE_PORTAIT";

    public static final String HTTP_TAG_UPDATE_JOB = "HTTP_TAG_UPDATE_JOB";

    public static final String HTTP_TAG_GET_COMPANYLIST = "HTTP_TAG_GET_COMPANYLIST";
}
