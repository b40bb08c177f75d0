package com.talvonia.app.fragment.myself.myinfo.define;

import android.content.Intent;

import com.talvonia.app.common.base.define.ISelectedCallBack;
import com.talvonia.app.common.bean.AgentGroupInfoBean;

import java.util.List;

/**
 * Function: 个人信息详情-控制层 <br>
 * 
 */
public interface ICtrlMyInfo extends ISelectedCallBack {

    /**
     * 数据初始化
     */
    void iInitData();

    /**
     * 拍照、相册选图及头像剪切的回调
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void iActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 获取公司列表并显示加载框
     */
    void iGetCompany();

    /**
     * 选择公司
     * 
     * @param data 集合
     */
    void iChooseCompany(List<AgentGroupInfoBean> data);

    /**
     * 选择职位
     */
    void iChooseJobs();

    /**
     * 数据更新
     */
    void iUpdateData();

    /**
     * 新头像更新成功
     */
    void iUpdatePortraitSuccess();

    /**
     * 更新职位成功
     */
    void iUpdateJobsSuccess();

    /**
     * 头像更新失败
     */
    void iUpdatePortaitFailure();

    /**
     * 职位更新失败
     */
    void iUpdateJobsFailure();
}
