/*
 * About screen that shows the app version, checks for a newer release, and links to update,
 * feedback, sharing and store rating. On creation it shows the installed version name and starts a
 * background check through its controller, which may later replace that label via iSetVersionText.
 * Tapping the update row runs a separate upgrade check with its own download and version-file
 * locations, independent of the background one.
 */
package com.talvonia.app.fragment.myself.setting.about.imps;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.upgrade.JudgmentVersion;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.fragment.myself.setting.about.define.ICtrlAbout;
import com.talvonia.app.fragment.myself.setting.about.define.IViewAbout;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps.FeedbackActivity;
import com.talvonia.app.fragment.myself.setting.about.plugin.share.ShareActivity;

@ActivityFinder(value = R.layout.activity_about)
public class AboutActivity extends BaseTalvoniaActivity implements View.OnClickListener, IViewAbout {
	/**
	 * Created in onCreate before initView, which uses it to start the version check.
	 */
	private ICtrlAbout mCtrl;
	@ViewFinder(value = R.id.tv_center_title)
	private TextView tvCenterTitle;
	@ViewFinder(value = R.id.tv_version)
	private TextView tvVersion;
	@ViewFinder(value = R.id.tv_left_title)
	private TextView tvLeftTitle;
	@ViewFinder(value = R.id.rl_update)
	private RelativeLayout rlUpdate;
	@ViewFinder(value = R.id.rl_feedback)
	private RelativeLayout rlFeedBack;
	@ViewFinder(value = R.id.rl_recommend)
	private RelativeLayout rlRecommend;
	@ViewFinder(value = R.id.rl_score)
	private RelativeLayout rlScore;
	private LoadingWindow loading;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCtrl = new CtrlAboutImp(this);
		initView();
	}
	private void initView() {
		tvCenterTitle.setText(R.string.about);

		// The installed version is shown first; the background check may overwrite it when its
		// response arrives.
		tvVersion.setText(ApkUtil.getVersionName());
		mCtrl.iCheckUpdate();

		tvLeftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_arrow));
		tvLeftTitle.setOnClickListener(this);
		rlFeedBack.setOnClickListener(this);
		rlRecommend.setOnClickListener(this);
		rlScore.setOnClickListener(this);
		rlUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_update:
				// Builds a fresh checker on each tap, pointing at the app's storage path and
				// target file name.
				JudgmentVersion check = new JudgmentVersion(this, InitDaoSession.TALVONIA_PATH, "talvonia.apk", "http://203.0.113.10/update/hswy-android/talvonia.apk", "http://203.0.113.10/update/hswy-android/talvonia.txt", true,true);
				check.requestVersion();
				break;
			case R.id.rl_recommend:
				switchToRecommend();
				break;
			case R.id.rl_feedback:
				switchToFeedback();
				break;
			case R.id.rl_score:
				// Rating needs one specific store app; if its package is missing, a fixed notice
				// is shown instead.
				if (ApkUtil.checkApkExist("com.qihoo.appstore")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The intent names an explicit component in that store and a market details
					// URI with this app's package id, so it goes straight to that activity.
					ComponentName cn = new ComponentName("com.qihoo.appstore", "com.qihoo.appstore.activities.SearchDistributionActivity");
					intent.setComponent(cn);
					intent.setData(Uri.parse("market://details?id=com.talvonia.app"));
					startActivity(intent);
				} else {
					ToastTools.showToast("您的手机未安装360应用市场，不能进行评分");
				}
				break;
			case R.id.tv_left_title:
				// No break follows, so control falls into default, which only breaks.
				finish();
			default:
				break;
		}
	}
	@Override
	public void switchToFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}
	@Override
	public void switchToRecommend() {
		Intent intent = new Intent(this, ShareActivity.class);
		startActivity(intent);
	}
	@Override
	public void showToast(String text) {
		ToastTools.showToast(text);
	}

	@Override
	public void showLoading() {
		// Each call creates a new window and replaces the reference.
		loading = new LoadingWindow(this);
		loading.onShow();
	}

	@Override
	public void iSetVersionText(String text) {
		tvVersion.setText(text);
	}
}
