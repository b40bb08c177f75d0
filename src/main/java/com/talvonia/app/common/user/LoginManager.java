/*
 * Coordinates login, logout and company switching as a singleton. onLogin saves the user's fields
 * and login flag through UserInfoManager, registers push, starts the job-list and profile
 * requests, and then sends two broadcasts. onLogout clears the stored preferences, unregisters
 * push, sets the flag to false and tells the main data manager to refresh. onReLogin copies a
 * chosen company's fields onto the current user info and stores its group id, then runs the same
 * path as onLogin.
 */
package com.talvonia.app.common.user;

import android.content.Intent;

import com.app.baseframework.base.BaseApplication;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.net.task.GetJobsList;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.fragment.myself.imps.ModelMyselfImp;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;
import com.talvonia.app.fragment.splash.plugin.XGRegisterManager;
import com.talvonia.app.system.login.bean.UserInfo;

public class LoginManager
{
    public static LoginManager getInstance()
    {
        // Holder idiom: the JVM initializes LoginManagerHolder once, on first access, so there is
        // one instance and it is created lazily.
        return LoginManagerHolder.instance;
    }

    /**
     * 退出控制
     */
    public void onLogout()
    {
        SharedPreferences.clearAll();
        XGRegisterManager.getInstance().unRegisterXG();
        UserInfoManager.getInstance().onSaveLoginStatus(false);
        MainInterfaceDataManager.getInstence().notifyDbPost(true);
    }

    /**
     * 登录控制
     * 
     * @param info
     */
    public void onLogin(UserInfo info)
    {
        // A null info does nothing: no state is saved, push is not registered and no broadcast is
        // sent.
        if (info != null)
        {
            UserInfoManager.getInstance().onSaveCurrentUserInfo(info);
            UserInfoManager.getInstance().onSaveLoginStatus(true);
            XGRegisterManager.getInstance().registerXG();
            //获取岗位信息
            new GetJobsList().onGetJobList();
            new ModelMyselfImp().startSendResuest();

            //登陆成功发送广播
            Intent intent = new Intent();
            // Sent only after the user info and login flag are saved, so receivers of this action
            // read the new user.
            intent.setAction(ConstantValue.BROAD_LOGIN_PUSH_RECEIVER);
            BaseApplication.app.sendBroadcast(intent);

            // A second broadcast with the action "action_request_all_data", sent after the login
            // broadcast.
            requestData();

        }
    }

    /**
     * 请求所有信息数据
     */
    private void requestData()
    {
        Intent intentGrid = new Intent();
        intentGrid.setAction("action_request_all_data");
        BaseApplication.app.sendBroadcast(intentGrid);

    }

    /**
     * 用于切换公司后的手动登录状态
     * 
     * @param info
     */
    public void onReLogin(AgentGroupInfoBean info)
    {
        if (info != null)
        {
            // Push is unregistered here and registered again inside onLogin, so the company switch
            // ends with a fresh registration.
            XGRegisterManager.getInstance().unRegisterXG();
            // Starts from the current info (the visitor profile if the login flag is false) and
            // overwrites only the company, area, industry and tag fields, so the name, token and
            // other fields carry over into onLogin.
            UserInfo useInfo = UserInfoManager.getInstance().onGetCurrentUserInfo();
            useInfo.agent_companyname = info.getGroupName();
            useInfo.agent_nsrsbh = info.getNsrsbh();
            useInfo.area = info.divisionCode;
            useInfo.industry = info.industryCode;
            useInfo.tag = info.tag;
            // onSaveCurrentUserInfo stores no group id, so it is written here before onLogin runs.
            SharedPreferences.setGroupId(info.getGroupId());
            onLogin(useInfo);
        }
    }

    private static class LoginManagerHolder
    {
        public static final LoginManager instance = new LoginManager();
    }
}
