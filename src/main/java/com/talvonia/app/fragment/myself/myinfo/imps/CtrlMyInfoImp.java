/*
 * Mediates between the profile screen and its data layer. View events enter here and requests go
 * to a ModelMyInfoImp this class builds itself; the model then calls back into the success and
 * failure methods, which update the view and stored preferences. The company and job pickers share
 * one name list, one pending value and a mode flag, and iUpdateData acts only while that flag is
 * set. The portrait flow runs from camera or gallery to the crop screen, then to an upload,
 * keeping the cropped path in a field until the success callback.
 */
package com.talvonia.app.fragment.myself.myinfo.imps;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.ImageStorageManager;
import com.talvonia.app.R;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.LoginManager;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.myself.myinfo.define.ICtrlMyInfo;
import com.talvonia.app.fragment.myself.myinfo.define.IModelMyInfo;
import com.talvonia.app.fragment.myself.myinfo.define.IViewMyInfo;
import com.talvonia.app.system.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 个人详情信息-控制层实现 <br>
 * 
 */
public class CtrlMyInfoImp implements ICtrlMyInfo {

    private IViewMyInfo mView;

    private IModelMyInfo mModel;

    private UserInfo mUserInfo;

    /**
     * Pending picker value, seeded with the middle entry when a picker opens and replaced by
     * setSelectedText before iUpdateData applies it.
     */
    private String newData;

    /**
     * Cropped portrait path, kept from the crop result until iUpdatePortraitSuccess shows and
     * stores it.
     */
    private String path;

    /**
     * Names shown in whichever picker is open; company and job pickers reuse this one list, and
     * each selection clears it.
     */
    private List<String> dataList;

    /**
     * Pending picker mode: CHANGING_COMPANY, CHANGING_JOB, or 0 when no picker change is waiting.
     */
    private int flag;

    public static final int CHANGING_COMPANY = 1;

    public static final int CHANGING_JOB = 2;

    /**
     * Company beans from the last list with two or more entries, used to map a chosen name back to
     * its bean.
     */
    private List<AgentGroupInfoBean> mCurrentCompanyList;

    private List<StationBean> mCurrentJobsList;

    public CtrlMyInfoImp(IViewMyInfo mView) {
        this.mView = mView;
        // The model keeps this controller as its callback target, so network results flow back
        // into the methods below.
        this.mModel = new ModelMyInfoImp(this);
        this.dataList = new ArrayList<String>();
    }

    @Override
    public void iActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照
        if (requestCode == 626689) {
            if (resultCode == Activity.RESULT_OK) {
                // The activity told the camera to write into this same default cache path, so that
                // file is what goes to the crop screen.
                mView.iShowPhotoShapeActivity(ImageStorageManager.getInstance().getDefaultBitmapCachePath());
            }
        // 相册选图
        } else if (requestCode == 626690) {
            // The gallery returns a content Uri, which is resolved to a file path through the
            // MediaStore DATA column. Any exception ends handling with a failure message.
            if (data != null) {
                try {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        String[] filePathColumn = {
                                    MediaStore.Images.Media.DATA
                        };
                        // The MediaStore DATA column holds the picked image's file path; the crop
                        // screen is given that path, not the content Uri.
                        Cursor cursor =
                                    BaseApplication.app.getContentResolver().query(selectedImage, filePathColumn, null,
                                                null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String path = cursor.getString(columnIndex);
                                mView.iShowPhotoShapeActivity(path);
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                } catch (Exception ex) {
                    mView.iShowToast(R.string.warning_update_portrait_failure);
                    return;
                }
            }
        // 头像剪切完成
        } else if (requestCode == 626691) {
            if (data != null) {
                // The crop screen returns the cropped path under the same key the activity used to
                // send the source path.
                path = data.getExtras().getString("INTENT_KEY_FIRST");
                mModel.iUpdatePortrait(path);
                mView.iShowLoading();
            }
        }
    }

    @Override
    public void iGetCompany() {
        mModel.iGetCompanyList();
        mView.iShowLoading();
    }

    @Override
    public void iChooseCompany(List<AgentGroupInfoBean> data) {
        mView.iDismissLoading();
        if (data != null) {
            // Only two or more companies open the picker. A single company means there is nothing
            // to switch to, and an empty list is reported as a fetch failure.
            if (data.size() == 1) {
                mView.iShowToast(R.string.warning_no_more_company);
            } else if (data.size() == 0) {
                mView.iShowToast(R.string.warning_get_companys_failure);
            } else {
                mCurrentCompanyList = data;
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                for (AgentGroupInfoBean companyInfoTemp : data) {
                    dataList.add(companyInfoTemp.getGroupName());
                }
                mView.iChooseCompanyWindow(dataList);
                // Default choice is the middle entry. For example, with 5 names the index is 5/2 =
                // 2, the third; with 2 names it is index 1.
                newData = dataList.get(dataList.size() / 2);
                flag = CHANGING_COMPANY;
            }
        } else {
            mView.iShowToast(R.string.warning_get_companys_failure);
        }
    }

    @Override
    public void iChooseJobs() {
        // 不需要做数据请求
        mCurrentJobsList = UserInfoManager.getInstance().onGetJobsList();
        // Jobs come from UserInfoManager with no request; a null or empty list only shows the
        // failure toast and leaves flag unchanged.
        if (mCurrentJobsList != null && mCurrentJobsList.size() > 0) {
            if (dataList.size() > 0) {
                dataList.clear();
            }
            for (StationBean jobInfoTemp : mCurrentJobsList) {
                dataList.add(jobInfoTemp.getPositionName());
            }
            mView.iChooseJobWindow(dataList);
            // Same middle-entry default as for companies; with 3 jobs the index is 3/2 = 1.
            newData = dataList.get(dataList.size() / 2);
            flag = CHANGING_JOB;
        } else {
            mView.iShowToast(R.string.warning_get_jobs_failure);
        }

    }

    @Override
    public void iUpdateData() {
        // A company change is applied locally and triggers a re-login with each bean whose name
        // matches. A job change goes to the server and ends in iUpdateJobsSuccess or
        // iUpdateJobsFailure.
        if (flag == CHANGING_COMPANY) {
            mView.iShowNewCompany(newData);
            for (AgentGroupInfoBean temp : mCurrentCompanyList) {
                if (temp.getGroupName().equals(newData)) {
                    // 切换所在公司
                    LoginManager.getInstance().onReLogin(temp);
                }
            }
        } else if (flag == CHANGING_JOB) {
            mView.iShowLoading();
            mModel.iUpdateJobInfo(newData);
        }
        // Reset so that a later call without a newly opened picker does nothing.
        flag = 0;
    }

    @Override
    public void setSelectedText(String text) {
        // A choice equal to either the stored agent name or the stored job counts as no change,
        // whichever picker is open.
        if (text.equals(SharedPreferences.getSelectAgentName()) || text.equals(SharedPreferences.getJobs())) {
            mView.iShowToast(R.string.warning_nothing_changed);
        } else {
            newData = text;
            iUpdateData();
        }
        // Runs on both branches, so the list is empty until the next picker fills it.
        dataList.clear();
    }

    @Override
    public void iInitData() {
        mUserInfo = UserInfoManager.getInstance().onGetCurrentUserInfo();
        mView.iInitView(mUserInfo);
    }

    @Override
    public void iUpdatePortraitSuccess() {
        // path was set when the crop result arrived; it is shown and then persisted as the user's
        // portrait.
        mView.iShowNewPortrait(path);
        SharedPreferences.setUserPortrait(path);
        mView.iShowToast(R.string.hint_update_success);
    }

    @Override
    public void iUpdateJobsSuccess() {
        // newData still holds the job that was sent, because resetting flag does not touch it.
        SharedPreferences.setJobs(newData);
        mView.iShowNewJobs(newData);
        mView.iShowToast(R.string.hint_update_success);
    }

    @Override
    public void iUpdatePortaitFailure() {
        mView.iDismissLoading();
        mView.iShowToast(R.string.warning_update_portrait_failure);
    }

    @Override
    public void iUpdateJobsFailure() {
        mView.iDismissLoading();
        mView.iShowToast(R.string.warning_update_job_failure);
    }
}
