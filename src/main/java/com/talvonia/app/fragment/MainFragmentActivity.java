/*
 * Hosts four tab fragments and swaps the visible one when a bottom-bar tab is clicked, recoloring
 * the chosen tab and tracking the shown fragment's index in needHide. It also registers itself on
 * the WebEvent singleton, so web content can ask it for login data as JSON or open the login
 * screen, and it shows a loading window while a page loads. onCreate also starts a version request
 * and builds the login data once, which can fill in a missing stored personId. Pause and resume
 * are reported to the push manager.
 */
package com.talvonia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.upgrade.JudgmentVersion;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.web.IHandleRequestTypeListener;
import com.app.baseframework.web.IProgressChangeListener;
import com.app.baseframework.web.IWebTitleBarDisplayListener;
import com.app.baseframework.web.WebEvent;
import com.talvonia.app.R;
import com.talvonia.app.common.bean.WebInteractiveBean;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.fragment.basefragment.WrapperFragmentActivity;
import com.talvonia.app.fragment.course.imps.CourseFragment;
import com.talvonia.app.fragment.information.imps.InformationFragment;
import com.talvonia.app.fragment.myself.imps.MyFragment;
import com.talvonia.app.fragment.noworries.imps.NoWorriesFragment;
import com.talvonia.app.fragment.noworries.manager.BottomRedCornerManager;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;
import com.tencent.android.tpush.XGPushManager;

/**
 * 主页Fragment
 */
@ActivityFinder(R.layout.fragment_main)
public class MainFragmentActivity extends WrapperFragmentActivity implements View.OnClickListener, IHandleRequestTypeListener, IWebTitleBarDisplayListener, IProgressChangeListener {
    /**
     * Index into fmList of the fragment now shown; it starts at 0 to match the first fragment
     * shown in onCreate. Each tab handler hides this index, shows its own and then stores its own
     * index here.
     */
    private int needHide = 0;

    /**
     * These views are bound through ViewFinder from the layout named in ActivityFinder; onCreate
     * uses them right after super.onCreate, so they must be bound by then.
     */
    @ViewFinder(R.id.iv_noworries)
    private ImageView ivNoWorries;
    @ViewFinder(R.id.ll_course)
    private RelativeLayout llCourse;
    @ViewFinder(R.id.ll_myself)
    private RelativeLayout llMyself;
    @ViewFinder(R.id.ll_information)
    private RelativeLayout llInformation;
    @ViewFinder(R.id.ll_no_worries)
    private RelativeLayout llNoWorries;
    @ViewFinder(R.id.iv_myself)
    private ImageView ivMyself;
    @ViewFinder(R.id.iv_information)
    private ImageView ivInformation;
    @ViewFinder(R.id.iv_course)
    private ImageView ivCourse;
    @ViewFinder(R.id.tv_information)
    private TextView tvInformation;
    @ViewFinder(R.id.tv_myself)
    private TextView tvMyself;
    @ViewFinder(R.id.tv_noworries)
    private TextView tvNoWorries;
    @ViewFinder(R.id.tv_course)
    private TextView tvCourse;
    @ViewFinder(R.id.tv_info_count)
    private TextView tvBottomCount;
    @ViewFinder(R.id.v_myself_point)
    private TextView vMyselfPoint;
    @ViewFinder(R.id.v_noworries_point)
    private TextView noworriesPoint;
    @ViewFinder(R.id.v_information_point)
    private TextView informationPoint;
    @ViewFinder(R.id.v_course_point)
    private TextView coursePoint;

    /**
     * Non-null only while a page load is in progress, as driven by onProgressChange.
     */
    private LoadingWindow mLoadingWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListenner();
        addFragment();
        // No fragment is shown yet, so the first fragment is passed as both the one to hide and
        // the one to show.
        showFragment(fmList.get(0), fmList.get(0));
        // Registering on the WebEvent singleton routes web request types, title bar setup and load
        // progress back to this activity.
        WebEvent.getInstance().setHandleRequestTypeListener(this);
        WebEvent.getInstance().setTitleBarDisplayListener(this);
        WebEvent.getInstance().setProgressChangeListener(this);
        //底部tab标签数字角标管理类
        new BottomRedCornerManager(tvBottomCount, noworriesPoint, informationPoint, coursePoint, vMyselfPoint);
        new JudgmentVersion(this, InitDaoSession.TALVONIA_PATH, "talvonia.apk",
                "http://203.0.113.10/update/hswy-android/talvonia.apk",
                "http://203.0.113.10/update/hswy-android/talvonia.txt", true, false).requestVersion();
        // The JSON result is discarded here; the call is made for its side effect of backfilling
        // an empty stored personId.
        getLoginInfo();
    }

    private void initListenner() {
        llNoWorries.setOnClickListener(this);
        llInformation.setOnClickListener(this);
        llCourse.setOnClickListener(this);
        llMyself.setOnClickListener(this);
    }

    /**
     * The add order fixes the indexes the tab handlers use: 0 NoWorries, 1 Information, 2 Course,
     * 3 My.
     */
    private void addFragment() {
        addFragment(new NoWorriesFragment());
        addFragment(new InformationFragment());
        addFragment(new CourseFragment());
        addFragment(new MyFragment());
    }

    @Override
    public void onClick(View v) {
        // Every tab is reset to the gray icon and text first, so only the handler's tab ends up
        // highlighted.
        showDefaultColor();
        switch (v.getId()) {
            case R.id.ll_no_worries:
                onClickNoWorries();
                break;
            case R.id.ll_information:
                onClickInformation();
                break;
            case R.id.ll_course:
                onClickCourse();
                break;
            case R.id.ll_myself:
                onClickMyself();
                break;
            default:
                break;
        }
    }

    private void onClickMyself() {
        // Hides the fragment at needHide and shows index 3; clicking the tab already shown passes
        // the same fragment twice.
        showFragment(fmList.get(needHide), fmList.get(3));
        ivMyself.setImageResource(R.drawable.bottom_bar_selected_myself);
        tvMyself.setTextColor(getResources().getColor(R.color.green));
        needHide = 3;
    }

    /*
     * 课程学习
     */
    private void onClickCourse() {
        showFragment(fmList.get(needHide), fmList.get(2));
        ivCourse.setImageResource(R.drawable.bottom_bar_selected_course);
        tvCourse.setTextColor(getResources().getColor(R.color.green));
        needHide = 2;
        // The stored course count is cleared before the notification, so anything reading it
        // during the notification sees zero.
        SharedPreferences.setCourseCount(0);
        MainInterfaceDataManager.getInstence().nitifyRedCorner(-1, null);
    }

    /*
     * 点击资讯通知
     */
    private void onClickInformation() {
        showFragment(fmList.get(needHide), fmList.get(1));
        ivInformation.setImageResource(R.drawable.bottom_bar_selected_information);
        tvInformation.setTextColor(getResources().getColor(R.color.green));
        needHide = 1;
        // As with the course tab, the information count is cleared before MainInterfaceDataManager
        // is notified.
        SharedPreferences.setTaxInformationCount(0);
        MainInterfaceDataManager.getInstence().nitifyRedCorner(-1, null);
    }

    /*
     * 点击我无忧
     */
    private void onClickNoWorries() {
        showFragment(fmList.get(needHide), fmList.get(0));
        ivNoWorries.setImageResource(R.drawable.bottom_bar_selected_noworries);
        tvNoWorries.setTextColor(getResources().getColor(R.color.green));
        needHide = 0;
    }

    /*
     * 换成默认状态的颜色
     */
    private void showDefaultColor() {
        ivNoWorries.setImageResource(R.drawable.bottom_bar_noworries);
        ivInformation.setImageResource(R.drawable.bottom_bar_information);
        ivCourse.setImageResource(R.drawable.bottom_bar_course);
        ivMyself.setImageResource(R.drawable.bottom_bar_myself);
        tvNoWorries.setTextColor(getResources().getColor(R.color.bottom_bar_gray));
        tvInformation.setTextColor(getResources().getColor(R.color.bottom_bar_gray));
        tvCourse.setTextColor(getResources().getColor(R.color.bottom_bar_gray));
        tvMyself.setTextColor(getResources().getColor(R.color.bottom_bar_gray));
    }

    @Override
    public String handleRequestType(Context context, String requestType, String data) {
        // equals is called on requestType, so a null request type throws; any type other than the
        // two handled returns an empty string.
        if (requestType.equals("loginInfo")) {// 获取登录的数据
            return getLoginInfo();
        } else if (requestType.equals("openLogin")) {// 打开登录框
            openLogin();
            return "";
        }
        return "";
    }

    /*
     * 打开登录框
     */
    private void openLogin() {
        Intent intent = new Intent(this, SmsConfirmActivity.class);
        startActivity(intent);
    }

    /*
     * 获取登录信息
     */
    private String getLoginInfo() {
        // Everything runs inside one try block: if any step throws, for example an encryption
        // call, the later setters are skipped and the partly filled bean is still serialized
        // below.
        WebInteractiveBean loginInfo = new WebInteractiveBean();

        try {
            loginInfo.setAreaCode(SharedPreferences.getPersonAreaCode());
            loginInfo.setAreaName(SharedPreferences.getPersonAreaName());
            loginInfo.setChannelId(ConstantValue.HSWY_ANDROID_APP);
            loginInfo.setDeviceName(ApkUtil.getDeviceModel());
            loginInfo.setDjxh(getDjxh());
            loginInfo.setNsrsbh(getNsrsbhAesEncrypt());
            loginInfo.setUserId(getUserIdAesEncrypt());
            loginInfo.setPhoneNum(SharedPreferences.getMobilePhone());
            loginInfo.setSessionId(SharedPreferences.getSessionId());
            loginInfo.setUserName(SharedPreferences.getFullName());
            loginInfo.setSoftCode(ConstantValue.SOFT_CODE);
            loginInfo.setCompanyName(SharedPreferences.getSelectAgentName());
            loginInfo.setGroupId(SharedPreferences.getGroupId());
            loginInfo.setSoftVersion(ApkUtil.getVersionName());
            // The visitor id always comes from the current user info, whether or not the user is
            // logged in.
            loginInfo.setVisitorId(UserInfoManager.getInstance().onGetCurrentUserInfo().personId);
            loginInfo.setNsrsbhFix(getNsrsbhFix());
            // An empty stored personId is backfilled from the current user info before it is read
            // back on the next line.
            if (SharedPreferences.getPersonId().equals("")) {
                SharedPreferences.setPersonId(UserInfoManager.getInstance().onGetCurrentUserInfo().personId);
            }
            loginInfo.setPersonId(SharedPreferences.getPersonId());
            setYhdmAndYhlx(loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JsonUtil.getJsonStringByGson(loginInfo);
    }

	/*
     * 设置用户代码和用户类型
	 */

    private void setYhdmAndYhlx(WebInteractiveBean loginInfo) {
        // Precedence: a non-empty selected agent id wins, then a non-empty Dssh; otherwise both
        // fields are empty. Unlike getNsrsbhFix, the literal "null" agent id is not skipped here,
        // so it would be sent as yhdm.
        if (!SharedPreferences.getSelectAgentId().equals("")) {
            loginInfo.setYhdm(SharedPreferences.getSelectAgentId());
            loginInfo.setYhlx("0");//纳税人
        } else if (!SharedPreferences.getDssh().equals("")) {
            loginInfo.setYhlx("0");//纳税人
            loginInfo.setYhdm(SharedPreferences.getDssh());
        } else {
            loginInfo.setYhlx("");
            loginInfo.setYhdm("");// 用户编码
        }
    }

    /**
     * Returns an empty string when no register number is stored; otherwise it returns the
     * AES-encrypted register number.
     */
    private String getDjxh() throws Exception {
        String djxh = "";
        if (!SharedPreferences.getRegisterSn().equals("")) {
            djxh = AESCrypt.getInstance().encrypt("AES_KEY_16_CHARS", SharedPreferences.getRegisterSn());
        }
        return djxh;
    }

    /**
     * 获取经过加密的用户标识
     * 未登录时取当前用户的personId,否则取已保存的personId,若为空,返回空串
     *
     * @return 经过加密的用户标识
     * @throws Exception
     */
    private String getUserIdAesEncrypt() throws Exception {
        String userId = "";
        // When not logged in, the current user's personId is encrypted; when logged in, the stored
        // personId is used if non-empty; otherwise the result stays empty.
        if (!UserInfoManager.getInstance().onGetLoginStatus()) {
            userId = AESCrypt.getInstance().encrypt("AES_KEY_16_CHARS", UserInfoManager.getInstance().onGetCurrentUserInfo().personId);
        } else if (!SharedPreferences.getPersonId().equals("")) {
            userId = AESCrypt.getInstance().encrypt("AES_KEY_16_CHARS", SharedPreferences.getPersonId());
        }
        return userId;
    }

    /*
     * 获取纳税人识别号的加密码,如果纳税人识别号为空则返回个人标识,如果纳税人识别号加身份识别号都为空,返回空串
	 */
    private String getNsrsbhAesEncrypt() throws Exception {
        String nsrsbh = "";
        // The agent id must be neither empty nor the literal string "null"; if it fails that test,
        // a non-empty Dssh is encrypted instead.
        if (!SharedPreferences.getSelectAgentId().equals("") && !SharedPreferences.getSelectAgentId().equals("null")) {
            nsrsbh = AESCrypt.getInstance().encrypt("AES_KEY_16_CHARS", SharedPreferences.getSelectAgentId());
        } else if (!SharedPreferences.getDssh().equals("")) {
            nsrsbh = AESCrypt.getInstance().encrypt("AES_KEY_16_CHARS", SharedPreferences.getDssh());
        }
        return nsrsbh;
    }

    /*
     * 获取纳税人识别号,如果纳税人识别号为空则返回个人标识,如果纳税人识别号加身份识别号都为空,返回空串
	 */
    private String getNsrsbhFix() throws Exception {
        // Same precedence as getNsrsbhAesEncrypt but returns the plain value, so the login JSON
        // carries both the encrypted and the plain form.
        String nsrsbh = "";
        if (!SharedPreferences.getSelectAgentId().equals("") && !SharedPreferences.getSelectAgentId().equals("null")) {
            nsrsbh = SharedPreferences.getSelectAgentId();
        } else if (!SharedPreferences.getDssh().equals("")) {
            nsrsbh = SharedPreferences.getDssh();
        }
        return nsrsbh;
    }

    /*
     * 设置标题
     */
    @Override
    public View onTitleBarSetting(View mView, TextView tvBack, ImageView ivClose, TextView tvTitle) {
        // Every web title bar gets a whitesmoke background and a blank title; the view passed in
        // is returned unchanged otherwise.
        mView.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
        tvTitle.setText("");
        return mView;
    }

    @Override
    public void onProgressChange(View customView, WebView webView,
                                 int progress) {
        // Example: progress 10 with no window creates and shows one; progress 50 does nothing
        // because the window exists; progress 100 dismisses it and clears the field. A 100 with no
        // window does nothing. The cast requires the WebView's context to be an Activity.
        if (null == mLoadingWindow && progress != 100) {
            mLoadingWindow = new LoadingWindow((Activity) webView.getContext());
            mLoadingWindow.onShow();
        } else if (progress == 100 && null != mLoadingWindow) {
            mLoadingWindow.dismiss();
            mLoadingWindow = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onActivityStarted in onResume, so the push manager sees each pause and
        // resume of this activity.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first launched the activity.
        setIntent(intent);
    }
}
