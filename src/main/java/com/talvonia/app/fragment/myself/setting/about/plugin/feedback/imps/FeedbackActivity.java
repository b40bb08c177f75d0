/*
 * Feedback form screen: the user picks a category, describes the problem, attaches up to nine
 * pictures from the camera or gallery, optionally gives a phone number, and submits through the
 * controller. Pictures live in mPictures, newest first, with a trailing "default" sentinel that
 * the grid shows as the add tile. isFull records that the sentinel was removed at nine pictures.
 * Tapping the add tile opens a chooser whose buttons come back to onClick, and its intents return
 * to onActivityResult. The controller calls the IViewFeedback methods to toggle the submit button,
 * show the loading window, toasts and the success dialog.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.util.SoftInputUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.base.define.ISelectedCallBack;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.common.view.PickerWindow;
import com.talvonia.app.common.view.TakePictureWindow;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.adapter.PictureAdapter;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.ICtrlFeedback;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.define.IViewFeedback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@ActivityFinder(R.layout.activity_feedback)
public class FeedbackActivity extends BaseTalvoniaActivity implements View.OnClickListener,ISelectedCallBack, IViewFeedback {

    @ViewFinder(R.id.tv_center_title)
    private TextView tvCenterTitle;

    @ViewFinder(R.id.tv_right_title)
    private TextView tvRightTitle;

    @ViewFinder(R.id.tv_left_title)
    private TextView tvLeftTitle;

    @ViewFinder(R.id.ll_feedback)
    private LinearLayout llFeedback;

    @ViewFinder(R.id.rl_choose_assort)
    private RelativeLayout rlChooseAssort;

    /**
     * Shows the chosen category text; submit maps that text to the type code sent to the
     * controller.
     */
    @ViewFinder(R.id.tv_tip_feedback)
    private TextView tvAssort;

    @ViewFinder(R.id.et_question)
    private EditText etQuestion;

    @ViewFinder(R.id.gv_problem_pic)
    private GridView gvProblemPic;

    @ViewFinder(R.id.et_phone)
    private EditText etPhone;

    @ViewFinder(R.id.btn_submit)
    private Button btnSubmit;

    public static final int REQUEST_LOAD_IMAGE = 0;

    /**
     * Picture paths shown by the grid, newest first. The list ends with the "default" add tile
     * unless nine pictures are attached.
     */
    private List<String> mPictures;

    /**
     * True only while nine pictures are attached and the add tile is removed; the item click
     * handler then ignores every tap.
     */
    private boolean isFull = false;

    /**
     * Target file of the latest camera capture, read back in onActivityResult once the camera
     * returns RESULT_OK.
     */
    private String mCameraPath;

    /**
     * Counts captures on this screen so each photo gets a distinct file name.
     */
    private int mCaptureCount = 0;

    /**
     * Camera/gallery chooser. Its take, choose and cancel button ids are handled in onClick.
     */
    private TakePictureWindow mPopupWindow;

    private Context mContext;

    private PictureAdapter pictureAdapter;

    /**
     * Created during construction with this activity as its view. The controller builds the model
     * itself.
     */
    private ICtrlFeedback mCtrl = new CtrlFeedbackImp(this);

    /**
     * Created on first use in iLoadingDialogExist and reused for every later show and hide.
     */
    private LoadingWindow mLoadingWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // initData must run before initView because the adapter is built from mPictures and
        // expects the add tile to be in it.
        initData();
        initView();
        initOnClickListener();
    }

    private void initOnClickListener() {
        rlChooseAssort.setOnClickListener(this);
        tvLeftTitle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Short taps act only on the add tile, while long taps offer deletion of any cell.
        gvProblemPic.setOnItemClickListener(mItemClickListener);
        gvProblemPic.setOnItemLongClickListener(mItemLongClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty for a cancelled capture or an unreadable gallery result, so the check below
        // adds nothing.
        String picturePath = "";
        // Matches the request code of the camera intent started in onClick.
        if (requestCode == 626689) {
            if (resultCode == RESULT_OK) {
                // The camera wrote the image to the file given as EXTRA_OUTPUT, so the result
                // intent's data is not needed here.
                picturePath = mCameraPath;
            }
        } else if (requestCode == 626690) {
            // Reads the file path from the MediaStore DATA column of the returned URI. Null data,
            // or a URI without a readable path, adds nothing.
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        if (StringUtil.isNotEmpty(picturePath)) {
            // Inserting at index 0 keeps the newest picture first and the add tile last. Example:
            // [a, default] plus b gives [b, a, default].
            this.mPictures.add(0, picturePath);
            // the trailing "default" entry is the add button; drop it once nine pictures are chosen
            if (this.mPictures.size() == 10) {
                this.mPictures.remove(this.mPictures.size() - 1);
                isFull = true;
            }
            pictureAdapter.notifyDataSetChanged();
            // The chooser was dismissed when its button was tapped; its reference is only cleared
            // here, after a picture was added.
            mPopupWindow = null;
        }
    }

    private void initData() {
        this.mPictures = new LinkedList<String>();
        this.mPictures.add("default");
    }

    private void initView() {
        // Each cell uses layout_picture_item, whose iv_picture the adapter fills.
        pictureAdapter = new PictureAdapter(this, mPictures, R.layout.layout_picture_item);
        gvProblemPic.setAdapter(pictureAdapter);
        gvProblemPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tvCenterTitle.setText(R.string.feedback);
        tvLeftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_arrow));
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // While not full, only the last cell is the add tile. Example: [b, a, default] has
            // size 3, so only position 2 opens the chooser.
            if ((!isFull) && (mPictures.size() - 1) == pos) {
                SoftInputUtil.hideSoftInput(view);
                mPopupWindow = new TakePictureWindow(FeedbackActivity.this,
                        FeedbackActivity.this);
                mPopupWindow.onShow();
            }
        }
    };

    private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("提示");
            builder.setMessage("删除或保存这张图片。");
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position is captured from the long press, so the dialog removes the pressed
                    // entry, which may be the add tile itself.
                    mPictures.remove(position);
                    // The add tile comes back after a deletion from nine pictures, or after the
                    // tile itself was deleted.
                    if (!mPictures.contains("default")) {
                        mPictures.add("default");
                        isFull = false;
                    }
                    pictureAdapter.notifyDataSetChanged();
                }
            });
            builder.setNeutralButton("保存到相册", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastTools.showToast("图片已保存");
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
            return false;
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_assort:
                SoftInputUtil.hideSoftInput(v);
                // Fixed category choices; setSelectedText writes the picked one into tvAssort.
                ArrayList<String> data = new ArrayList<>();
                data.add("产品");
                data.add("服务");
                PickerWindow pickerWindow = new PickerWindow(data, FeedbackActivity.this, this);
                pickerWindow.onShow();
                break;
            case R.id.btn_submit:
                // Disabled before the request so repeated taps cannot submit twice. The controller
                // re-enables the button on validation failure, success and failure.
                iChangeButtonState(false);
                SoftInputUtil.hideSoftInput(v);
                String productType = tvAssort.getText().toString();
                String pType = "";
                // 产品 maps to "0" and 服务 to "1". With no category chosen, pType stays empty and the
                // controller rejects the form.
                if (productType.equals("产品")) {
                    pType = "0";
                } else if (productType.equals("服务")) {
                    pType = "1";
                }
                String feedBack = etQuestion.getText().toString();
                List<String> mImages = new ArrayList<String>();
                // Copies the attached paths without the add tile. Example: [b, a, default] sends
                // [b, a]; at nine pictures there is no tile and all nine are sent.
                if (mPictures.get(mPictures.size() - 1).equals("default")) {
                    mImages.addAll(mPictures);
                    mImages.remove(mImages.size() - 1);
                } else {
                    mImages.addAll(mPictures);
                }
                String contact = etPhone.getText().toString();
                // Contact may be empty; the controller then substitutes the stored mobile number.
                mCtrl.iStartUpdate(pType, feedBack, mImages, contact);
                break;
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.btn_take_photo:
                // Each capture gets its own file beside the default cache file, so earlier photos
                // are kept.
                mCameraPath = new File(ImageStorageManager.getInstance().getDefaultBitmapCachePath())
                        .getParent() + "/feedback_" + (++mCaptureCount) + ".jpg";
                File fileOut = FileUtil.getFile(mCameraPath);
                // The camera writes its image to this URI, so onActivityResult adds mCameraPath
                // instead of reading the result intent.
                Uri outPutFile = Uri.fromFile(fileOut);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFile);
                startActivityForResult(intent, 626689);
                mPopupWindow.dismiss();
                break;
            case R.id.btn_choose_photo:
                // Gallery pick; onActivityResult resolves the returned content URI to a file path.
                Intent imgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imgIntent, 626690);
                mPopupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                // Dismisses and clears the chooser only while it is showing.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setSelectedText(String selectedText) {
        // ISelectedCallBack entry: the category picked in PickerWindow becomes the text that
        // submit maps to a type code.
        tvAssort.setText(selectedText);
    }

    @Override
    public void iLoadingDialogExist(boolean bVisible) {
        // The controller shows this window before the request and hides it on success or failure.
        // Creating it lazily lets both calls share one instance.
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
        // Accepts a string resource id or literal text; any other type shows nothing.
        if (content instanceof Integer) {
            ToastTools.showToast((int) content);
        } else if (content instanceof String) {
            ToastTools.showToast((String)content);
        }
    }

    @Override
    public void iShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage("意见反馈提交成功");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the success message closes the feedback screen.
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void iChangeButtonState(boolean flag) {
        // true restores the green enabled look and false gives the grey disabled one. The
        // background, enabled flag and text color always change together.
        if (flag) {
            btnSubmit.setBackgroundResource(R.drawable.shape_circularview_green_tinyarc);
            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(getResources().getColorStateList(R.color.bg_color));
        } else {
            btnSubmit.setBackgroundResource(R.drawable.shape_circularview_grey_tinyarc);
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(getResources().getColorStateList(R.color.divider_gray));
        }
    }
}
