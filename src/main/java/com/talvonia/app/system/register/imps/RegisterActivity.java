/*
 * The registration screen, where the user enters a tax number, a passcode and a company name. The
 * submit button is enabled only while both the tax number and passcode fields are non-empty, and
 * it sends all three texts to the presenter created in the constructor. Focusing the company field
 * or tapping the refresh button asks the presenter to look up the company by tax number, and the
 * answer comes back through iFillCompanyTxt. Once registration succeeds, the presenter calls
 * iSwitchToDetailPage, which opens PersonInfoActivity and closes this screen.
 */
package com.talvonia.app.system.register.imps;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.base.define.ITextWatcherListener;
import com.talvonia.app.common.tools.BaseTextWatcher;
import com.talvonia.app.common.view.LoadingWindow;
import com.talvonia.app.system.personinfo.imps.PersonInfoActivity;
import com.talvonia.app.system.register.define.ICtrlRegister;
import com.talvonia.app.system.register.define.IViewRegister;

/**
 * Function:人员注册
 *
 * @ClassName: RegisterActivity
 */
@ActivityFinder(R.layout.activity_register)
public class RegisterActivity extends BaseTalvoniaActivity implements
        IViewRegister, View.OnClickListener, View.OnFocusChangeListener, ITextWatcherListener {

    @ViewFinder(R.id.tv_left_title)
    private TextView tv_cancel;
    @ViewFinder(R.id.tv_center_title)
    private TextView tv_title;

    @ViewFinder(R.id.et_taxnumber)
    private EditText et_taxnumber;
    @ViewFinder(R.id.et_passcode)
    private EditText et_passcode;
    @ViewFinder(R.id.et_companyname)
    private EditText et_companyname;
    @ViewFinder(R.id.btn_register_submit)
    private Button btn_submit;
    @ViewFinder(R.id.ib_fresh)
    private ImageButton ib_fresh;

    /**
     * Created in the constructor, so it exists before onCreate registers any listener that calls
     * it.
     */
    private ICtrlRegister mPresent = null;

    /**
     * Created on first use in iLoadingDialogExist and reused afterwards.
     */
    private LoadingWindow mLoadingWindow = null;


    public RegisterActivity() {
        mPresent = new CtrlRegisterImp(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /**
     * [功能描述] 初始化
     */
    private void initView() {
        tv_title.setText(R.string.register_app);

        tv_cancel.setText(R.string.cancel);
        tv_cancel.setVisibility(View.VISIBLE);

        ib_fresh.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Each time the company field gains focus, a lookup starts for the current tax number.
        et_companyname.setOnFocusChangeListener(this);
        // Each watcher gets its field's id as a tag, but afterTextChanged ignores the tag and
        // re-checks both fields, so one method serves both watchers.
        et_taxnumber.addTextChangedListener(new BaseTextWatcher(et_taxnumber.getId(), this));

        et_passcode.addTextChangedListener(new BaseTextWatcher(et_passcode.getId(), this));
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

        // The content may be a string resource id, as the presenter's validation sends, or the
        // plain text of a network error; any other type shows nothing.
        if (content instanceof Integer) {
            ToastTools.showToast(((Integer) content).intValue());
        } else if (content instanceof String) {
            ToastTools.showToast((String) content);
        }
    }

    @Override
    public void iSwitchToDetailPage() {
        Intent intent = new Intent(RegisterActivity.this, PersonInfoActivity.class);
        startActivity(intent);
        // finish removes the registration page, so back from the detail page cannot return to it.
        finish();
    }

    @Override
    public void iFillCompanyTxt(String companyName, boolean bRet) {

        if (et_companyname != null) {
            if (bRet) {
                et_companyname.setText(companyName);
                ib_fresh.setVisibility(View.VISIBLE);
            } else {
                // When no company matches, the existing text stays and only the hint changes to a
                // yellow no-match message, which is visible only while the field is empty; the
                // refresh button appears in both cases so the lookup can be retried.
                et_companyname.setHintTextColor(getResources().getColorStateList(R.color.text_yellow));
                et_companyname.setHint(R.string.no_match_company);
                ib_fresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_register_submit: {

                onRegisterSubmit();
            }
            break;
            case R.id.ib_fresh: {

                // The current tax number is sent as typed; the presenter rejects a blank or badly
                // formed one with a toast.
                mPresent.iStartLoadingCompany(et_taxnumber.getText().toString());
            }
            break;
            case R.id.tv_left_title: {

                finish();
            }
            break;
            default:
                break;

        }
    }

    private void onRegisterSubmit() {
        // The order of arguments must match the presenter's indexes: tax number at 0, company name
        // at 1, passcode at 2.
        mPresent.iStartRegister(et_taxnumber.getText().toString(), et_companyname.getText().toString(),
                et_passcode.getText().toString());
    }

    @Override
    public void iChangeSubmitButtonStatus(boolean bRet) {

        // Enabled shows the green background; disabled shows grey and also blocks clicks through
        // setEnabled(false).
        if (bRet) {
            btn_submit.setBackgroundResource(R.drawable.shape_circularview_green_tinyarc);
            btn_submit.setEnabled(true);
            btn_submit.setTextColor(getResources().getColorStateList(R.color.bg_color));
        } else {
            btn_submit.setBackgroundResource(R.drawable.shape_circularview_grey_tinyarc);
            btn_submit.setEnabled(false);
            btn_submit.setTextColor(getResources().getColorStateList(R.color.divider_gray));
        }
    }

    /**
     * Only afterTextChanged is used by this screen; the other two watcher callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after, int tag) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count, int tag) {

    }

    @Override
    public void afterTextChanged(Editable s, int tag) {

        // Only length is checked, so a tax number "123" with an empty passcode disables the
        // button, while a passcode of spaces enables it and is left to the presenter's blank
        // check.
        if (et_taxnumber.getText().toString().length() > 0
                && et_passcode.getText().toString().length() > 0) {
            iChangeSubmitButtonStatus(true);
        } else {
            iChangeSubmitButtonStatus(false);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus starts a lookup; losing focus does nothing.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.et_companyname: {

                    mPresent.iStartLoadingCompany(et_taxnumber.getText().toString());
                }
                break;

                default:
                    break;
            }
        }
    }

}
