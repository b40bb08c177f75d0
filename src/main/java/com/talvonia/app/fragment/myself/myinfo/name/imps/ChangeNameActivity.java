/*
 * Screen for editing the user's display name. It fills an input with the current name, checks the
 * edited value locally and hands valid names to a controller, which drives the request and calls
 * back into this view. Loading, toasts and closing on success are done here through the view
 * interface, and the save button is the only path to a request.
 */
package com.talvonia.app.fragment.myself.myinfo.name.imps;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.SoftInputUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.fragment.myself.myinfo.name.define.ICtrlChangeName;
import com.talvonia.app.fragment.myself.myinfo.name.define.IViewChangeName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ActivityFinder(value = R.layout.activity_change_name)
public class ChangeNameActivity extends BaseTalvoniaActivity implements View.OnClickListener, IViewChangeName {
	@ViewFinder(value = R.id.tv_left_title)
	private TextView tvLeftTitle;
	@ViewFinder(value = R.id.tv_right_title)
	private TextView tvRightTitle;
	@ViewFinder(value = R.id.tv_center_title)
	private TextView tvCenterTitle;
	@ViewFinder(value = R.id.imb_clear)
	private ImageButton imbClear;
	@ViewFinder(value = R.id.et_new_name)
	private EditText etNewName;
	/**
	 * Name passed in by the caller, kept so that saving an unchanged name can be refused.
	 */
	private String mNameStr;
	private ICtrlChangeName mCtrl;
	private LoadingWindow mLoading;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCtrl = new CtrlChangeName(this);
		initView();
		initOnClickListener();
	}
	private void initOnClickListener() {
		imbClear.setOnClickListener(this);
		tvLeftTitle.setOnClickListener(this);
		tvRightTitle.setOnClickListener(this);
	}
	private void initView() {
		// Precondition: the launching intent must carry extras; a missing or empty "name" entry
		// leaves the field blank.
		mNameStr = getIntent().getExtras().getString("name");
		if (!StringUtil.isEmpty(mNameStr)) {
			etNewName.setText(mNameStr);
			// Selecting the old text lets the first keystroke replace it.
			etNewName.selectAll();
		} else {
			etNewName.setText("");
		}
		SoftInputUtil.showSoftInput(etNewName);
		tvCenterTitle.setText(R.string.name);
		tvLeftTitle.setText(R.string.cancel);
		tvRightTitle.setText(R.string.save);
		tvRightTitle.setTextColor(getResources().getColor(R.color.green));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_clear:
				etNewName.setText("");
				break;
			case R.id.tv_left_title:
				finish();
				break;
			case R.id.tv_right_title:
				String mNewName = etNewName.getText().toString();
				// Comparing with the original first means resaving the same name sends no request.
				if (mNewName.equals(mNameStr)) {
					iShowToast(R.string.warning_nothing_changed);
					return;
				}
				// A name must have at least two characters, all letters: "Al" passes, while "A"
				// and "Al1" fail, and an empty field fails the length test.
				if (mNewName.length() < 2
						|| !isUsername(mNewName)) {
					iShowToast(R.string.warning_wrong_name);
					return;
				}
				mCtrl.iSaveNewName(mNewName);
				break;
			default:
				break;
		}
	}
	// Only Latin letters and Chinese characters are allowed
	private boolean isUsername(String username) {
		// matches() tests the whole string, so one digit or space anywhere rejects the name.
		Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+$");
		Matcher matcher = pattern.matcher(username);
		return matcher.matches();
	}
	@Override
	public void iShowToast(Object text) {
		if (text instanceof Integer) {
			ToastTools.showToast((int) text);
		} else if (text instanceof String) {
			ToastTools.showToast((String) text);
		}
	}
	@Override
	public void iShowLoading() {
		// Each call creates a fresh window, and only the latest one is kept for dismissal.
		mLoading = new LoadingWindow(this);
		mLoading.onShow();
	}
	@Override
	public void iDismissLoading() {
		if (mLoading!=null && mLoading.isShowing()){
			mLoading.dismiss();
			mLoading = null;
		}
	}
	@Override
	public void iUpdateSuccess() {
		iDismissLoading();
		iShowToast(R.string.hint_update_success);
		finish();
	}

}
