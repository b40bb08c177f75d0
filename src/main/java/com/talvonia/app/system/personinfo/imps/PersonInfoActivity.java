/*
 * Lets the user fill in a name, pick a job from a list and set a portrait, then submit the result
 * to the presenter built in the constructor. Clicks on the page and on the portrait popup all go
 * through onClick, which either starts a camera or gallery activity or hands the raw field text to
 * the presenter. The presenter answers through the IViewPersonInfo methods: iShowJobsList opens a
 * picker whose choice comes back through setSelectedText, iShowPhotoShapeActivity opens the
 * cropping screen, iShowPortrait loads the image, and iSwitchToMain leaves for the main screen.
 * Every activity result is passed on to the presenter unfiltered.
 */
package com.talvonia.app.system.personinfo.imps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.util.SoftInputUtil;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.base.define.ISelectedCallBack;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.common.view.PickerWindow;
import com.talvonia.app.common.view.TakePictureWindow;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.system.personinfo.define.ICtrlPersonInfo;
import com.talvonia.app.system.personinfo.define.IViewPersonInfo;
import com.talvonia.app.system.personinfo.plugin.ProtraitShapeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:
 * 填充个人信息界面
 *
 * @ClassName: PersonInfoActivity
 */
@ActivityFinder(R.layout.activity_personinfo)
public class PersonInfoActivity extends BaseTalvoniaActivity implements
        IViewPersonInfo, View.OnClickListener, ISelectedCallBack {


    /**
     * initView uses these fields right after super.onCreate, so they must already be bound to the
     * layout views by then.
     */
    @ViewFinder(R.id.tv_left_title)
    private TextView tv_cancel;
    @ViewFinder(R.id.tv_center_title)
    private TextView tv_title;

    @ViewFinder(R.id.et_name)
    private EditText et_name;
    @ViewFinder(R.id.et_jobs)
    private TextView et_jobs;
    @ViewFinder(R.id.iv_portrait)
    private ImageView iv_portrait;
    @ViewFinder(R.id.btn_enter)
    private Button btn_enter;

    /**
     * Created on the first iLoadingDialogExist call and reused for every later show or dismiss.
     */
    private LoadingWindow mLoadingWindow = null;
    /**
     * Built anew on each portrait tap; the take, choose and cancel cases in onClick dismiss it, so
     * they only work after that tap has created it.
     */
    private TakePictureWindow mSetPortraitWindow = null;

    private ICtrlPersonInfo mPresent = null;

    /**
     * Built in the constructor, before onCreate, so the presenter exists before any click or
     * callback can reach it.
     */
    public PersonInfoActivity() {
        mPresent = new CtrlPersonInfoImp(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        tv_title.setText(R.string.fill_personinfo);
        btn_enter.setOnClickListener(this);
        et_jobs.setOnClickListener(this);
        iv_portrait.setOnClickListener(this);
    }

    /**
     * [功能描述] 切换到主界面
     */
    public void iSwitchToMain() {
        Intent intent = new Intent(PersonInfoActivity.this,
                MainFragmentActivity.class);
        // CLEAR_TOP removes any activities above an existing MainFragmentActivity in the task, and
        // finish drops this page as well, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        SoftInputUtil.hideSoftInput(et_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SoftInputUtil.hideSoftInput(et_name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_portrait: {
                // The keyboard is hidden first so it does not stay over the popup.
                SoftInputUtil.hideSoftInput(et_name);
                mSetPortraitWindow = new TakePictureWindow(this, this);
                mSetPortraitWindow.onShow();
            }
            break;
            case R.id.btn_enter: {
                // The raw text is passed unchecked; any validation of name and job belongs to the
                // presenter.
                mPresent.iStartSubmitInfo(et_name.getText().toString(), et_jobs.getText().toString());
            }
            break;
            case R.id.et_jobs: {

                SoftInputUtil.hideSoftInput(et_name);

                // Only the request starts here; the picker opens later, from iShowJobsList, once
                // the list is delivered.
                mPresent.iGetJobList();
            }
            break;
            case R.id.tv_left_title: {

                finish();
            }
            break;
            case R.id.btn_take_photo: {
                // With EXTRA_OUTPUT the camera writes the full image to this file instead of
                // returning a thumbnail in the result intent.
                File fileOut = FileUtil.getFile(ImageStorageManager
                        .getInstance().getDefaultBitmapCachePath());
                Uri outPutFile = Uri.fromFile(fileOut);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        outPutFile);
                // The request code is only checked by the presenter in iActivityResult, so it must
                // match the value the presenter expects.
                startActivityForResult(intent,
                        626689);
                mSetPortraitWindow.dismiss();
            }
            break;
            case R.id.btn_choose_photo: {
                // ACTION_PICK on the external images collection lets the user choose an existing
                // image; the result goes through the same onActivityResult path.
                Intent imgIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imgIntent,
                        626690);
                mSetPortraitWindow.dismiss();
            }
            break;
            case R.id.btn_cancel: {
                // Only a showing window is dismissed and cleared; the next portrait tap builds a
                // new one.
                if (mSetPortraitWindow.isShowing()) {
                    mSetPortraitWindow.dismiss();
                    mSetPortraitWindow = null;
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the camera, the gallery and ProtraitShapeActivity all arrive here,
        // including cancelled ones, so the presenter has to sort them by request and result code.
        mPresent.iActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // the back key is ignored on this page
    }

    @Override
    public void iLoadingDialogExist(boolean bVisible) {
        if (mLoadingWindow == null) {
            mLoadingWindow = new LoadingWindow(this);
        }

        if (bVisible) {
            mLoadingWindow.onShow();
        } else {
            mLoadingWindow.dismiss();
        }
    }

    @Override
    public void iShowToast(Object content) {
        // The content may be a string resource id or plain text; any other type shows nothing.
        if (content instanceof Integer) {
            ToastTools.showToast(((Integer) content).intValue());
        } else if (content instanceof String) {
            ToastTools.showToast((String) content);
        }
    }

    @Override
    public void iShowPhotoShapeActivity(String url) {
        Intent intent = new Intent(this, ProtraitShapeActivity.class);
        // ProtraitShapeActivity reads the image path from this key and puts the saved image path
        // under the same key in its result.
        intent.putExtra("INTENT_KEY_FIRST", url);
        startActivityForResult(intent,
                626691);
    }

    @Override
    public void iShowPortrait(String path) {
        // ic_launcher is passed as the placeholder drawable for the portrait view.
        ImageCacheManager.getInstance().loadImageUrl(iv_portrait,
                path, R.drawable.ic_launcher);
    }

    @Override
    public void iShowJobsList(List<StationBean> bean) {
        // A null list shows nothing, but an empty list still opens a picker with no entries; names
        // keep the order of the beans.
        if (bean != null) {
            ArrayList<String> jobsList = new ArrayList<String>();
            for (StationBean be : bean) {
                jobsList.add(be.getPositionName());
            }
            PickerWindow pickerWindow = new PickerWindow(jobsList,
                    this, this);
            pickerWindow.onShow();
        }
    }

    @Override
    public void setSelectedText(String selectedText) {
        // The chosen name becomes the job text that btn_enter later submits.
        et_jobs.setText(selectedText);
    }

}
