/*
 * Profile screen that shows the user's portrait, name, phone, company and job, and forwards taps
 * to CtrlMyInfoImp. The controller drives the screen back through IViewMyInfo. Data is reloaded
 * through the controller on every resume. One popup field holds whichever window was opened last,
 * the photo-source chooser or a picker. The chooser's buttons report to this same onClick, and
 * camera, gallery and crop results all go to the controller, which matches them by request code.
 */
package com.talvonia.app.fragment.myself.myinfo.imps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.view.popupwindow.BasePopupWindow;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.broadcast.NetRequestBroadcast;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.common.view.PickerWindow;
import com.talvonia.app.common.view.TakePictureWindow;
import com.talvonia.app.fragment.myself.myinfo.define.ICtrlMyInfo;
import com.talvonia.app.fragment.myself.myinfo.define.IViewMyInfo;
import com.talvonia.app.fragment.myself.myinfo.name.imps.ChangeNameActivity;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.personinfo.plugin.ProtraitShapeActivity;

import java.io.File;
import java.util.List;

/**
 * Function: 个人信息详情 <br>
 * 
 */
@ActivityFinder(R.layout.activity_my_detail_info)
public class MyInfoActivity extends BaseTalvoniaActivity implements View.OnClickListener, IViewMyInfo {

    @ViewFinder(R.id.tv_left_title)
    private TextView tvLeftTitle;

    @ViewFinder(R.id.tv_center_title)
    private TextView tvCenterTitle;

    @ViewFinder(R.id.tv_right_title)
    private TextView tvRightTitle;

    @ViewFinder(R.id.rl_portrait)
    private RelativeLayout rlPortrait;

    @ViewFinder(R.id.iv_portrait)
    private ImageView ivPortrait;

    @ViewFinder(R.id.rl_name)
    private RelativeLayout rlName;

    @ViewFinder(R.id.tv_name)
    private TextView tvName;

    @ViewFinder(R.id.rl_phone_number)
    private RelativeLayout rlPhoneNumber;

    @ViewFinder(R.id.tv_phone_number)
    private TextView tvPhone;

    @ViewFinder(R.id.rl_company)
    private RelativeLayout rlCompany;

    @ViewFinder(R.id.tv_company)
    private TextView tvCompany;

    @ViewFinder(R.id.rl_job)
    private RelativeLayout rlJob;

    @ViewFinder(R.id.tv_job)
    private TextView tvJob;

    private UserInfo mUserInfo;

    /**
     * Built during field initialisation with this activity as its view; the controller then
     * creates its own model.
     */
    private ICtrlMyInfo mCtrl = new CtrlMyInfoImp(this);

    private Context mContext;

    /**
     * Current loading window; each show replaces it, and a dismiss sets it to null.
     */
    private LoadingWindow mLoading;

    /**
     * Last opened popup, either the photo chooser or a company or job picker; the photo buttons
     * dismiss it.
     */
    private BasePopupWindow mPopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are never assigned in this class, so listeners are attached only after
        // super.onCreate.
        initOnClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user info is shown each time the screen returns to the foreground, including
        // after ChangeNameActivity closes.
        initData();
    }

    private void initOnClickListener() {
        rlPortrait.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlPhoneNumber.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
        rlJob.setOnClickListener(this);
        tvLeftTitle.setOnClickListener(this);

    }

    @Override
    public void iInitView(UserInfo mUserInfo) {
        mContext = this;
        tvCenterTitle.setText("\u6211\u7684\u4fe1\u606f");
        tvLeftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_arrow));
        // With a null user the views keep their layout values, and mUserInfo stays as it was.
        if (mUserInfo != null) {
            this.mUserInfo = mUserInfo;
            tvName.setText(mUserInfo.name);
            tvPhone.setText(mUserInfo.mobile);
            tvCompany.setText(mUserInfo.agent_companyname);
            tvJob.setText(mUserInfo.jobs);
            iShowPortrait(mUserInfo.portrait);
        }
    }

    private void initData() {
        mCtrl.iInitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_portrait: // 更改头像
                iChoosePortraitWindow();
                break;
            case R.id.rl_name: // 更改姓名
                iSwitchToChangeName();
                break;
            case R.id.rl_company:
                mCtrl.iGetCompany();
                break;
            case R.id.rl_job: // 更改职位
                mCtrl.iChooseJobs();
                break;
            case R.id.tv_left_title: // 返回
                finish();
                break;

            // The photo buttons reach this method because TakePictureWindow is built with this
            // activity.
            case R.id.btn_take_photo: {

                File fileOut = FileUtil
                            .getFile(ImageStorageManager.getInstance().getDefaultBitmapCachePath());
                // The camera writes to this file, which is the same cache path the controller
                // hands to the crop screen after a successful capture.
                Uri outPutFile = Uri.fromFile(fileOut);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFile);
                // 拍照，头像
                startActivityForResult(intent, 626689);
                mPopupWindow.dismiss();
                break;
            }
            case R.id.btn_choose_photo: {
                // 从手机相册选择图片
                Intent imgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imgIntent, 626690);
                mPopupWindow.dismiss();
                break;
            }
            case R.id.btn_cancel: {

                // Only cancel sets the field to null; the photo buttons dismiss the window but
                // keep the reference.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the controller, which acts only on its three request codes and
        // ignores any others.
        mCtrl.iActivityResult(requestCode, resultCode, data);
    }

    /*------------------------以下为接口实现------------------------------------*/

    @Override
    public void iSwitchToChangeName() {
        Intent intent = new Intent(this, ChangeNameActivity.class);
        // Without loaded user info, an empty name is passed so the extra is always present.
        if (mUserInfo != null) {
            intent.putExtra("name", mUserInfo.name);
        } else {
            intent.putExtra("name", "");
        }
        startActivity(intent);
    }

    @Override
    public void iChoosePortraitWindow() {
        mPopupWindow = new TakePictureWindow(this, this);
        mPopupWindow.onShow();

    }

    @Override
    public void iChooseCompanyWindow(List<String> data) {
        // mCtrl is an ISelectedCallBack, so passing it lets the picker report the choice through
        // setSelectedText.
        mPopupWindow = new PickerWindow(data, this, mCtrl);
        mPopupWindow.onShow();

    }

    @Override
    public void iChooseJobWindow(List<String> data) {
        mPopupWindow = new PickerWindow(data, this, mCtrl);
        mPopupWindow.onShow();
    }

    @Override
    public void iShowPhotoShapeActivity(String path) {

        Intent intent = new Intent(this, ProtraitShapeActivity.class);
        intent.putExtra("INTENT_KEY_FIRST", path);
        // The crop screen's result comes back under this request code, with the cropped path under
        // the same extra key.
        startActivityForResult(intent, 626691);

    }

    @Override
    public void iShowPortrait(String path) {
        ImageCacheManager.getInstance().loadImageUrl(ivPortrait, path, R.drawable.default_portrait);
    }

    @Override
    public void iUpdateCompanyLoading() {
        mLoading = new LoadingWindow(this, false);
        mLoading.onShow();
    }

    @Override
    public void iShowToast(Object contentResource) {
        // The controller passes R.string ids, which arrive as Integer; any value that is neither
        // Integer nor String shows nothing.
        if (contentResource instanceof Integer) {
            ToastTools.showToast((Integer) contentResource);
        } else if (contentResource instanceof String) {
            ToastTools.showToast((String) contentResource);
        }
    }

    @Override
    public void iShowLoading() {
        mLoading = new LoadingWindow(this);
        mLoading.onShow();
    }

    @Override
    public void iDismissLoading() {
        // Does nothing when no loading window is open, so success callbacks can call it without
        // checking first.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    public void iShowNewPortrait(String path) {
        iDismissLoading();
        iShowPortrait(path);
    }

    @Override
    public void iShowNewCompany(String newCompany) {
        iDismissLoading();
        tvCompany.setText(newCompany);
        // After a company switch, other components listening for ACTION_REQUEST_ALL_DATA are asked
        // to reload.
        requestData();
    }

    private void requestData() {
        final Intent intentGrid = new Intent();
        // 切换所在公司后，通知重新请求全部数据
        intentGrid.setAction(NetRequestBroadcast.ACTION_REQUEST_ALL_DATA);
        sendBroadcast(intentGrid);
    }

    @Override
    public void iShowNewJobs(String newJobs) {
        // The loading window from the job update is closed before the new title is shown.
        iDismissLoading();
        tvJob.setText(newJobs);
    }

}
