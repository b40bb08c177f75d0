/*
 * Presenter for editing personal info. It validates the name and maps the entered job title to a
 * job code from the loaded job list. It then asks the model to upload name, job and portrait.
 * Image results from other screens supply the portrait path. The model reports back through
 * iSubmitSuccess, iSubmitFailure, iSetJobList or iSwitchToMain. Fields carry state between calls,
 * so the job list must be loaded before a submit can resolve a job code, and the portrait must
 * arrive through iActivityResult before it can be uploaded.
 */
package com.talvonia.app.system.personinfo.imps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.personinfo.define.ICtrlPersonInfo;
import com.talvonia.app.system.personinfo.define.IModelPersonInfo;
import com.talvonia.app.system.personinfo.define.IViewPersonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CtrlPersonInfoImp implements ICtrlPersonInfo {
	private IViewPersonInfo mView = null;
	private IModelPersonInfo mModel = null;
	private Context mContext;
	private String mName;
	/**
	 * Set only when a submitted title matches a loaded job; otherwise it keeps the value from an
	 * earlier submit, or null.
	 */
	private String positonCode;
	private String positionName;
	private String mPortrait;
	/**
	 * Copy of the job list used to look up codes by title; null until iGetJobList or iSetJobList
	 * fills it.
	 */
	private List<StationBean> mJobList;
	
	public CtrlPersonInfoImp(IViewPersonInfo view, Context context) {
		mView = view;
		mContext = context;
		mModel = new ModelPersonInfoImp(this);
	}
	
	@Override
	public void iStartSubmitInfo(String... infos) {
		// Expects exactly a name and a job title; any other count is ignored without feedback.
		if(infos.length == 2) {
			mName = infos[0];
			// A blank name is allowed; otherwise it must be all letters or CJK ideographs and at
			// least two characters, so Li passes while A or Li2 fail. && binds tighter than ||.
			if(StringUtil.isBlank(mName) || isUsername(mName) && mName.length() >=2) {
				if(mJobList != null && StringUtil.isNotBlank(infos[1])) {
					// The first job whose title equals the entered text supplies both code and
					// name.
					for (StationBean bean : mJobList) {
						if(infos[1].equals(bean.getPositionName())) {
							positonCode = bean.getPositonCode();
							positionName = bean.getPositionName();
							break;
						}
					}
				}
				 
				// When any field is missing, the user is asked first; the positive button still
				// uploads whatever is present, and the negative button closes the dialog with
				// nothing sent.
				if(StringUtil.isEmpty(mName) || StringUtil.isEmpty(infos[1]) || StringUtil.isEmpty(mPortrait)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
					dialog.setIcon(R.drawable.ic_launcher);
					dialog.setTitle("提示");
					dialog.setMessage("完善个人信息有助于您获得更好的服务哦");
					dialog.setPositiveButton("以后再说", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mView.iLoadingDialogExist(true);
									mModel.iStartUploadPersonInfo(mPortrait, mName, positonCode, positionName);	
								}
							});
					dialog.setNegativeButton("好的", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog alertDialog = dialog.create();
					alertDialog.show();
				}else{
					// All fields present: the upload starts at once, with the loading dialog shown
					// until the model answers.
					mView.iLoadingDialogExist(true);
					mModel.iStartUploadPersonInfo(mPortrait, mName, positonCode, positionName);
				}
			}else{
				// Name rejected: no upload, only a warning toast.
				mView.iLoadingDialogExist(false);
				mView.iShowToast(R.string.warning_wrong_name);
			}
		}
	}
	
	@Override
	public void iSubmitSuccess() {
		// Only non-blank new values overwrite the stored user, so fields left empty keep their
		// saved values.
		UserInfo user = UserInfoManager.getInstance().onGetCurrentUserInfo();
		if(StringUtil.isNotBlank(mName)) {
			user.name = mName;
		}
		if(StringUtil.isNotBlank(mPortrait)) {
			user.portrait = mPortrait;
		}
		if(StringUtil.isNotBlank(positionName)) {
			user.jobs = positionName;
		}
		UserInfoManager.getInstance().onSaveCurrentUserInfo(user);
		mView.iLoadingDialogExist(false);
		//提交成功，进行UI跳转
		mView.iSwitchToMain();
	}

	/**
	 * matches requires the whole string to fit, so one digit or space anywhere makes it fail.
	 */
	private boolean isUsername(String username) {
        Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+$");
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }
	
	@Override
	public void iSubmitFailure(String info) {
		mView.iLoadingDialogExist(false);
		mView.iShowToast(info);
	}
	
	@Override
	public void iActivityResult(int requestCode, int resultCode, Intent data) {
		// For 626689 with RESULT_OK, the image at the default bitmap cache path goes to the
		// shaping screen; other result codes do nothing.
		if(requestCode == 626689) {
			if(resultCode == Activity.RESULT_OK) {
				mView.iShowPhotoShapeActivity(ImageStorageManager.getInstance().getDefaultBitmapCachePath());
			}
		}else if(requestCode == 626690){
			if(data != null) {
				try {
	 				String picPath=null;
	 				Uri selectedImage = data.getData();
	 				if(selectedImage != null) {
	 					// Resolves the picked content Uri to a file path through the MediaStore
	 					// DATA column; the cursor is closed in finally even if reading fails.
	 					String[] filePathColumn = {MediaStore.Images.Media.DATA};
	 					Cursor c = BaseApplication.app.getContentResolver().query(selectedImage, filePathColumn, null, null, null);  
	 					if (c != null){
	 						try {
	 							c.moveToFirst();  
		 						int columnIndex = c.getColumnIndex(filePathColumn[0]);    
		 						picPath = c.getString(columnIndex);
	 						} finally {
		 						c.close();  
	 						}
		 					mView.iShowPhotoShapeActivity(picPath);
	 					}
	 				}
				}catch(Exception e) {
					// Any exception while resolving the path ends here with a toast, and the
					// shaping screen is not opened.
					mView.iShowToast(R.string.warning_update_portrait_failure);
				}
			}
		}else if(requestCode == 626691) {
			if(data != null) {
				// For 626691 the final portrait path arrives under INTENT_KEY_FIRST and is kept
				// for the next upload.
				mPortrait = data.getExtras().getString("INTENT_KEY_FIRST");
				mView.iShowPortrait(mPortrait);
			}
		}
	}

	@Override
	public void iGetJobList() {
		// Uses the job list held by UserInfoManager when present; a network request is made only
		// when that list is null.
		List<StationBean> stationList = UserInfoManager.getInstance().onGetJobsList();
		if(stationList == null) {
			mModel.iGetJobList();
			mView.iLoadingDialogExist(true);
		}else{
			// The list is copied into a new ArrayList, so title lookups use this presenter's own
			// list.
			mJobList = new ArrayList<StationBean>();
			mJobList.addAll(stationList);
			mView.iShowJobsList(stationList);
		}
	}

	@Override
	public void iSetJobList(List<StationBean> jobList) {
		// Network reply path: closes the loading dialog opened in iGetJobList before showing the
		// list.
		mView.iLoadingDialogExist(false);
		mJobList = new ArrayList<StationBean>();
		mJobList.addAll(jobList);
		mView.iShowJobsList(jobList);
	}

	@Override
	public void iGetJobListFailure() {
		mView.iLoadingDialogExist(false);
		mView.iShowToast(R.string.warning_get_jobs_failure);
	}

	@Override
	public void iSwitchToMain() {
		// Reached when the model finds nothing to upload.
		mView.iLoadingDialogExist(false);
		mView.iSwitchToMain();
	}
}
