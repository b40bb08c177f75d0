/*
 * Sends one ShareBean to QQ through the Tencent SDK. onClickShare copies the title, text, QQ URL,
 * app name and local image path into a Bundle and calls shareToQQ with the caller's activity. The
 * SDK reports the outcome to a BaseUiListener, which shows a short toast for completion, error or
 * cancel.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.share.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.app.baseframework.base.BaseApplication;
import com.talvonia.app.R;
import com.talvonia.app.fragment.myself.setting.about.plugin.share.bean.ShareBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareToQQ {
	private String APP_ID = "YOUR_QQ_APP_ID";
	private Tencent mTencent;
	private Activity mActivity;
	private Context mContext;

	public ShareToQQ(Activity activity) {
		super();
		this.mActivity = activity;
		// Resources and toasts use the application object; the activity is kept only for shareToQQ
		// to launch from.
		this.mContext = BaseApplication.app;
		mTencent = Tencent.createInstance(APP_ID, mContext.getApplicationContext());

	}

	/**
	 * QQ分享
	 */
	public void onClickShare(ShareBean shareInfo) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareInfo.getShareTitle());
		params.putString("summary", shareInfo.getShareText());
		// targetUrl takes the QQ-specific URL; the other channels use their own URL fields.
		params.putString("targetUrl", shareInfo.getShareUrlForQQ());
		params.putString("appName", mContext.getResources().getString(R.string.app_name));
		params.putString("imageLocalUrl", shareInfo.getImgPath());

		// The result arrives later through the listener's callbacks, not as a return value.
		mTencent.shareToQQ(mActivity, params, new BaseUiListener());
	}

	public class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			Toast.makeText(mContext, "done", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError e) {
			// For example, code 5, message x and detail y show onError:code:5, msg:x, detail:y.
			Toast.makeText(mContext, "onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(mContext, "cancel", Toast.LENGTH_SHORT).show();
		}
	}
}
