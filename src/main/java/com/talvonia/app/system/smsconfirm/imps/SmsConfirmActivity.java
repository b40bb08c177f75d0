/*
 * Android screen for logging in by phone: the user requests a code, types it and submits, and each
 * click is forwarded to a CtrlSmsConfirmImp built in the constructor. The controller calls back
 * into the view methods here to run the 60-second resend countdown, show toasts and the loading
 * dialog, and leave for the register, company-list or main screen, finishing this activity each
 * time. Text watchers on both fields keep the submit button enabled only while both are non-empty.
 */
package com.talvonia.app.system.smsconfirm.imps;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.base.define.ITextWatcherListener;
import com.talvonia.app.common.tools.BaseTextWatcher;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps.FeedbackActivity;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.login.imps.LoginActivity;
import com.talvonia.app.system.register.imps.RegisterActivity;
import com.talvonia.app.system.smsconfirm.define.ICtrlSmsConfirm;
import com.talvonia.app.system.smsconfirm.define.IViewSmsConfirm;

/**
 * @description   获取短信验证码
 */
@ActivityFinder(R.layout.activity_smsconfirm)
public class SmsConfirmActivity 
      extends BaseTalvoniaActivity 
      implements IViewSmsConfirm ,ITextWatcherListener,View.OnClickListener{
    
    /**公共*/
    private ICtrlSmsConfirm mPresent    = null;

    /**
     * Created on first use by iLoadingDialogExist and reused after that.
     */
    private LoadingWindow     mLoadingWindow    =    null;
    
    /**界面控件*/
    @ViewFinder(value = R.id.tv_left_title)          private TextView tv_cancel; 
    
    @ViewFinder(value = R.id.et_telnum)              private  EditText et_telnum;
    
    @ViewFinder(value = R.id.et_confirm)              private  EditText et_confirm;
    
    @ViewFinder(value = R.id.btn_getcaptchas)        private   Button btn_getcaptchas;  
    
    @ViewFinder(value = R.id.btn_next)               private   Button btn_next; 
    
    @ViewFinder(value = R.id.tv_center_title)        private    TextView tv_title;
    
    @ViewFinder(value = R.id.tv_login_issues)        private    TextView tv_login_issues;
    
    /**常量*/
    private static int        DEFAULT_MAX_COUNTDOWN   =   60;
           
    /**
     * Colors for the resend button when enabled and while counting down. They are loaded in
     * initView, so the countdown must not start or finish before onCreate.
     */
    private ColorStateList    mCslGreen       =   null;
    
    private ColorStateList    mCslGray        =   null;

    public SmsConfirmActivity(){
        mPresent = new CtrlSmsConfirmImp(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }
    
    private void initView(){
        tv_cancel.setText(R.string.cancel);
        tv_cancel.setOnClickListener(this);
        
        btn_getcaptchas.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        
        mCslGreen = getResources().getColorStateList(R.color.green);
        mCslGray  = getResources().getColorStateList(R.color.gray_line);
        
        iInitLoginView();
    }
    
    /**
     * One timer instance is restarted for every send; it runs for DEFAULT_MAX_COUNTDOWN seconds
     * and ticks each second.
     */
    private CountDownTimer mCountdownTimer = 
            new CountDownTimer(DEFAULT_MAX_COUNTDOWN*1000,1000) {
        
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, truncated, so 45300 ms remaining gives the label
            // followed by (45).
            btn_getcaptchas.setText(new StringBuilder()
            .append(getResources().getString(R.string.get_captchas))
            .append("(")
            .append(millisUntilFinished/1000).append(")").toString());

        }
        
        @Override
        public void onFinish() {
            btn_getcaptchas.setEnabled(true);
            btn_getcaptchas.setText(R.string.get_captchas);
            btn_getcaptchas.setTextColor(mCslGreen);
            // onFinish is also called directly by iEndCountDown; there, this cancel stops the
            // still-running timer so later ticks cannot overwrite the reset label.
            cancel();
        }
    };
    
    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not keep updating this activity's button after it is
        // destroyed.
        mCountdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void iStartCountDown(){
        // Disabled here and re-enabled only in onFinish, so a second request cannot be sent while
        // counting down.
        btn_getcaptchas.setEnabled(false);
        btn_getcaptchas.setTextColor(mCslGray);
        mCountdownTimer.start();
    }
    
    @Override
    public void iEndCountDown() {
        mCountdownTimer.onFinish();
    }
    
    @Override
    public void iInitLoginView(){
        tv_title.setText(R.string.login_by_phone);
        tv_login_issues.setVisibility(View.VISIBLE);
        tv_login_issues.setOnClickListener(this);
        
        // Each watcher reports its field's id, but afterTextChanged checks both fields regardless
        // of which one changed.
        et_telnum.addTextChangedListener(new BaseTextWatcher(et_telnum.getId(),this));
        et_confirm.addTextChangedListener(new BaseTextWatcher(et_confirm.getId(),this));
    }
    
    @Override
    public void iLoadingDialogExist(boolean bVisible) {
        if(mLoadingWindow==null){
            mLoadingWindow = new LoadingWindow(this);
        }

        if(bVisible){
            mLoadingWindow.onShow();
        }else{
            mLoadingWindow.dismiss();
        }
    }

    @Override
    public void iShowToast(Object contentResource) {
        // Integers are treated as string resource ids and Strings as text; any other type shows
        // nothing.
        if(contentResource instanceof Integer){
            ToastTools.showToast((int) contentResource);
            
        }else if(contentResource instanceof String){
            ToastTools.showToast((String) contentResource);
            
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons pass the raw field text; validation is left to the controller.
        switch(view.getId()){
        case R.id.btn_getcaptchas:
            mPresent.iSendingSMS(et_telnum.getText().toString());
            break;
        case R.id.btn_next:
            mPresent.iConfirmSMS(et_telnum.getText().toString(),et_confirm.getText().toString());
            break;
        case R.id.tv_login_issues:
            switchToFeedback();
            break;
        case R.id.tv_left_title:
            finish();
            break;
        }
    }
    
    private void switchToFeedback(){
        Intent intent = new Intent(this, FeedbackActivity.class);
        
        startActivity(intent);
    }

    @Override
    public void iSwitchToCompanyList(UserInfo userInfo) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The partly filled UserInfo, without company fields, travels under this key to
        // LoginActivity.
        intent.putExtra("INTENT_KEY_FIRST", userInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void iSwitchToRegister() {
        // Reached when confirmation returns the code that routes to registration; this screen
        // finishes, so going back does not return to it.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        
        finish();
    }

    @Override
    public void iSwitchToMain() {
        Intent intent = new Intent(this, MainFragmentActivity.class);
        
        MainInterfaceDataManager.getInstence().notifyDbPost(true);
        
        startActivity(intent);
        finish();
    }
    
    /**TextWatcher*/
    @Override
    public void afterTextChanged(Editable s,int id) {
        // For example, a typed number with an empty code field keeps the button disabled.
        if (et_confirm.getText().toString().length() > 0
                && et_telnum.getText().toString().length() > 0) {
            iChangeSubmitButtonStatus(true);
        } else {
            iChangeSubmitButtonStatus(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after, int id) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count,
            int id) {
        
    }

    @SuppressWarnings("deprecation")
    @Override
    public void iChangeSubmitButtonStatus(boolean bRet) {
        // The enabled and disabled states differ in background, enabled flag and text color, and
        // all three are set together on each call.
        if (bRet) {
            btn_next.setBackgroundResource(R.drawable.shape_circularview_green_tinyarc);
            btn_next.setEnabled(true);
            btn_next.setTextColor(getResources().getColorStateList(
                    R.color.bg_color));
        } else {
            btn_next.setBackgroundResource(R.drawable.shape_circularview_grey_tinyarc);
            btn_next.setEnabled(false);
            btn_next.setTextColor(getResources().getColorStateList(
                    R.color.divider_gray));
        }
    }
}
