/*
 * Settings screen linking to the About page and to an account action whose meaning depends on
 * login state. The account label is set from the login status on every resume and again right
 * after a confirmed logout, so it stays current after returning from the login screen and while
 * staying on this screen. Tapping the account row when logged out opens the SMS login screen; when
 * logged in, it asks for confirmation first.
 */
package com.talvonia.app.fragment.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.view.dialog.CreateDialog;
import com.app.baseframework.view.dialog.ICtrlDialogListener;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.user.LoginManager;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.myself.setting.about.imps.AboutActivity;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;

import java.util.List;

@ActivityFinder(value = R.layout.activity_setting)
public class SettingActivity extends BaseTalvoniaActivity implements View.OnClickListener {

	@ViewFinder(value = R.id.tv_center_title)
	private TextView tvCenterTitle;
	@ViewFinder(value = R.id.tv_left_title)
	private TextView tvLeftTitle;
	@ViewFinder(value = R.id.tv_account)
	private TextView tvAccount;
	@ViewFinder(value = R.id.rl_about)
	private RelativeLayout rlAbout;
	@ViewFinder(value = R.id.rl_account)
	private RelativeLayout rlAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UserInfoManager.getInstance().onGetLoginStatus()){
			tvAccount.setText(R.string.logout_account);
		} else {
			tvAccount.setText(R.string.login_account);
		}
	}

	private void initView() {
		tvCenterTitle.setText(R.string.setting);

		tvLeftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_arrow));
		tvLeftTitle.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rlAccount.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_about:
				switchToAbout();
				break;
			case R.id.rl_account:
				// Logged out goes to login; logged in asks before logging out.
				if (!UserInfoManager.getInstance().onGetLoginStatus()) {
					switchToLogin();
				} else {
					showLogoutDialog();
				}
				break;
			case R.id.tv_left_title:
				finish();
				break;
			default:
				break;
		}
	}

	public void showLogoutDialog() {
		CreateDialog mCreateDialog = new CreateDialog(this);
		mCreateDialog.setBaseDialog(getResources().getString(R.string.warning), getResources().getString(R.string.warning_logout));
		mCreateDialog.setICtrlDialogListener(new ICtrlDialogListener() {
			@Override
			public void dialogOnClick(String data, List<String> dataList) {
				LoginManager.getInstance().onLogout();
				SettingActivity.this.tvAccount.setText(R.string.login_account);
			}
		});
		mCreateDialog.showBaseDialog();
	}


	private void switchToAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
	}

	private void switchToLogin() {
		// Login goes through SMS confirmation, and its result is read back in onResume.
		Intent intent = new Intent(this, SmsConfirmActivity.class);
		startActivity(intent);
	}
}
