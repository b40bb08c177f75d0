package com.talvonia.app.fragment.myself.myinfo.define;

import com.talvonia.app.system.login.bean.UserInfo;

import java.util.List;

/**
 * Function: 个人用户信息界面 <br>
 * 
 */
public interface IViewMyInfo {

    /**
     * 初始化View
     * 
     * @param userInfo
     */
    void iInitView(UserInfo userInfo);

    /**
     * 切换到姓名更改界面
     */
    void iSwitchToChangeName();

    /**
     * 选择头像弹出框
     */
    void iChoosePortraitWindow();

    /**
     * 选择公司弹框
     * 
     * @param data
     */
    void iChooseCompanyWindow(List<String> data);

    /**
     * 选择职位弹框
     * 
     * @param data
     */
    void iChooseJobWindow(List<String> data);

    /**
     * 展示更改公司的加载框
     */
    void iUpdateCompanyLoading();

    /**
     * 展示指定Toast
     * 
     * @param contentResource
     */
    void iShowToast(Object contentResource);

    /**
     * 展示加载框
     */
    void iShowLoading();

    /**
     * 关闭加载框
     */
    void iDismissLoading();

    /**
     * 显示新的头像
     * 
     * @param path
     */
    void iShowPortrait(String path);

    /**
     * 关闭加载框并显示新的头像
     * 
     * @param path
     */
    void iShowNewPortrait(String path);

    /**
     * 展示新的职位
     * 
     * @param newJobs
     */
    void iShowNewJobs(String newJobs);

    /**
     * 切换界面，剪切圆形头像
     * 
     * @param path 路径
     */
    void iShowPhotoShapeActivity(String path);

    /**
     * 展示新的公司
     * 
     * @param newCompany
     */
    void iShowNewCompany(String newCompany);
}
