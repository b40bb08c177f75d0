/*
 * Persists and rebuilds the current user's profile. Logged-in fields are written one setter per
 * field through the app's SharedPreferences class and read back into a new UserInfo by
 * getLocalUserInfo. The login flag, the location code and the visitor identity are kept in
 * PreferencesUtil under fixed keys. onGetCurrentUserInfo chooses between the stored user and a
 * visitor profile by the login flag; the visitor id and name are created on first need and reused
 * after that. The company and job lists are parsed from stored JSON on each call.
 */
package com.talvonia.app.common.user;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.util.AppUtil;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.PreferencesUtil;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.system.login.bean.UserInfo;

import java.util.List;
import java.util.UUID;

public class UserInfoManager
{

    /**
     * 默认游客模式的标记
     */
    private static final String DEFAULT_VISITOR_TAG = "VISITOR_TAG_";

    public static UserInfoManager getInstance()
    {
        // Holder idiom, as in LoginManager: one instance, created on first access.
        return UserInfoManagerHolder.instance;
    }

    /**
     * 存储用户登录信息
     * 
     * @param useInfo
     */
    public void onSaveCurrentUserInfo(UserInfo useInfo)
    {
        // Each field is stored under its own setter; useInfo must be non-null.
        SharedPreferences.setFullName(useInfo.name);
        SharedPreferences.setPersonId(useInfo.personId);
        SharedPreferences.setToken(useInfo.token);
        SharedPreferences.setUserPortrait(useInfo.portrait);
        SharedPreferences.setMobilePhone(useInfo.mobile);
        SharedPreferences.setJobs(useInfo.jobs);
        SharedPreferences.setSelectAgentId(useInfo.agent_nsrsbh);
        SharedPreferences.setSelectAgentName(useInfo.agent_companyname);
        SharedPreferences.setSelectAgentTags(useInfo.tag);
        SharedPreferences.setPersonAreaCode(useInfo.area);
        SharedPreferences.setPersonIndustry(useInfo.industry);
    }

    /**
     * These three change one stored field and leave the rest of the saved profile as it is; the
     * next getLocalUserInfo call shows the change.
     */
    public void onChangeName(String userName)
    {
        SharedPreferences.setFullName(userName);
    }

    public void onChangeJobs(String userJobs)
    {
        SharedPreferences.setJobs(userJobs);
    }

    public void onChangePortrait(String userPic)
    {
        SharedPreferences.setUserPortrait(userPic);
    }

    /**
     * 获取当前用户信息
     * 
     * @return
     */
    public UserInfo onGetCurrentUserInfo()
    {
        // Builds a new UserInfo on each call, so edits to the returned object are not stored until
        // onSaveCurrentUserInfo is called.
        return onGetLoginStatus() ? getLocalUserInfo() : getVisitorUserInfo();
    }

    /**
     * 存储用户登陆状态
     * 
     * @param loginstatus
     */
    public void onSaveLoginStatus(boolean loginstatus)
    {
        PreferencesUtil.putBoolean("user_login_status", loginstatus);
    }

    /**
     * 获取用户登录状态
     * 
     * @return
     */
    public boolean onGetLoginStatus()
    {
        // Defaults to false, so with no stored flag the user is treated as a visitor.
        return PreferencesUtil.getBoolean("user_login_status", false);
    }

    /**
     * 保存地区编码
     * 
     * @param locationCode
     */
    public void onSaveLocationCode(String locationCode)
    {
        PreferencesUtil.putString("location_code", locationCode);
    }

    /**
     * 获取地区编码
     */
    public String onGetLocationCode()
    {
        // Returns "" when no code was saved; getVisitorUserInfo copies this value into area.
        return PreferencesUtil.getString("location_code", "");
    }

    /**
     * 获取所属代账公司信息
     * 
     * @return
     */
    public List<AgentGroupInfoBean> onGetCompanyList()
    {
        // Stays null, not an empty list, when nothing is stored or parsing fails.
        List<AgentGroupInfoBean> models = null;
        String infoModel = SharedPreferences.getAgentGroupInfoJson();
        if (!StringUtil.isBlank(infoModel))
        {
            try
            {
                // Any exception is caught and ignored, so malformed JSON also yields null.
                models = (List<AgentGroupInfoBean>) JsonUtil.getClazzByGson(infoModel, AgentGroupInfoBean.class);
            }
            catch (Exception e)
            {
                // TODO 异常处理
            }
        }
        return models;
    }

    /**
     * 获取岗位信息
     * 
     * @return
     */
    public List<StationBean> onGetJobsList()
    {
        List<StationBean> models = null;
        String infoModel = SharedPreferences.getStationInfoJson();
        if (!StringUtil.isBlank(infoModel))
        {
            try
            {
                // Same as onGetCompanyList: a blank value or a failed parse returns null.
                models = (List<StationBean>) JsonUtil.getClazzByGson(infoModel, StationBean.class);
            }
            catch (Exception e)
            {
                // TODO 异常处理
            }
        }
        return models;
    }

    /**
     * 获取本地用户信息
     * 
     * @return
     */
    private UserInfo getLocalUserInfo()
    {
        UserInfo userInfo = new UserInfo();
        // 名字
        userInfo.name = SharedPreferences.getFullName();
        // 用户id
        userInfo.personId = SharedPreferences.getPersonId();
        // 头像
        userInfo.portrait = SharedPreferences.getUserPortrait();
        // 代账公司id
        userInfo.agent_nsrsbh = SharedPreferences.getSelectAgentId();
        // 代账公司名字
        userInfo.agent_companyname = SharedPreferences.getSelectAgentName();
        // token
        userInfo.token = SharedPreferences.getToken();
        // 岗位
        userInfo.jobs = SharedPreferences.getJobs();
        // 手机号
        userInfo.mobile = SharedPreferences.getMobilePhone();
        // 地区编码
        userInfo.area = SharedPreferences.getPersonAreaCode();
        userInfo.industry = SharedPreferences.getPersonIndustry();
        // Only the name gets this default: a name that StringUtil.isBlank rejects becomes "", and
        // the other fields pass through as read.
        if (StringUtil.isBlank(userInfo.name))
        {
            userInfo.name = "";
        }
        // 代账公司tag
        userInfo.tag = SharedPreferences.getSelectAgentTags();
        return userInfo;
    }

    /**
     * 创建游客模式用户信息
     */
    private void createVisitorUserInfo()
    {
        // The null default makes the block below run only when no usable visitor id is stored yet,
        // so the identity is created once and then reused.
        String visitorId = PreferencesUtil.getString(DEFAULT_VISITOR_TAG + "user_id", null);
        if (StringUtil.isBlank(visitorId))
        {
            String deviceId = AppUtil.getLocalDeviceId(BaseApplication.app);
            StringBuilder name = new StringBuilder("游客");

            if (StringUtil.isBlank(deviceId))
            {
                // Without a device id, a random UUID with its dashes removed (32 hex characters)
                // is used instead.
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }

            // The visitor name is "游客" plus the id's first four characters; an id of three
            // characters or fewer is appended whole, so id "ab" gives "游客ab".
            if (deviceId.length() > 3)
            {
                name.append(deviceId.substring(0, 4));
            }
            else
            {
                name.append(deviceId);
            }
            PreferencesUtil.putString(DEFAULT_VISITOR_TAG + "user_name", name.toString());
            // The id is written after the name, and the check above reads only the id, so once an
            // id is stored both keys are present.
            PreferencesUtil.putString(DEFAULT_VISITOR_TAG + "user_id", deviceId);
        }
    }

    /**
     * 获取游客模式用户信息
     * 
     * @return
     */
    private UserInfo getVisitorUserInfo()
    {
        // Makes sure the visitor keys exist before they are read below.
        createVisitorUserInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.name = PreferencesUtil.getString(DEFAULT_VISITOR_TAG + "user_name", null);
        userInfo.personId = PreferencesUtil.getString(DEFAULT_VISITOR_TAG + "user_id", null);
        userInfo.agent_nsrsbh = PreferencesUtil.getString(DEFAULT_VISITOR_TAG + "user_agent_nsrsbh",
                null);
        // A visitor's area comes from the saved location code, not from the logged-in profile's
        // area.
        userInfo.area = onGetLocationCode();
        return userInfo;
    }

    private static class UserInfoManagerHolder
    {
        public static final UserInfoManager instance = new UserInfoManager();
    }

}
