package com.talvonia.app.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.baseframework.view.popupwindow.BasePopupWindow;
import com.talvonia.app.R;

/**
 * Popup shown at the bottom with take-photo, choose-photo and cancel buttons. All three share one
 * click listener from the caller, which must tell them apart by view id.
 */
public class TakePictureWindow extends BasePopupWindow {
	private View.OnClickListener onClickListener;
	private Button btnTakePhoto;
	private Button btnChoosePhoto;
	private Button btnCancle;
	public TakePictureWindow(View.OnClickListener onClickListener,Activity activity){
		super(activity);
		this.onClickListener = onClickListener;
	}
	
	@Override
	public void onShow() {
		setAttr();
		setWindowLength(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		setContentView(R.layout.layout_setting_portrait);
		// Runs after setContentView because the buttons are looked up in mRoot.
		initView();
		initOnClickListener();
		mWindow.setBackgroundDrawable(null);
		mWindow.setOutsideTouchable(false);
		setbackKeyListener();
		backgroundDark();
		showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private void initView() {
		btnTakePhoto = (Button)mRoot.findViewById(R.id.btn_take_photo);
		btnChoosePhoto = (Button)mRoot.findViewById(R.id.btn_choose_photo);
		btnCancle = (Button) mRoot.findViewById(R.id.btn_cancel);
	}
	
	private void initOnClickListener(){
		// The same listener instance goes to every button.
		btnTakePhoto.setOnClickListener(onClickListener);
		btnChoosePhoto.setOnClickListener(onClickListener);
		btnCancle.setOnClickListener(onClickListener);
	}
}
