/*
 * Presenter between RegisterActivity and ModelRegisterImp. Each start method validates the input,
 * shows the loading dialog and only then asks the model to send the request. The model answers
 * through iSuccessRegister, iSuccessLoadingCompany or iFailureRunThread, and each of these hides
 * the dialog before updating the view. A successful registration also logs the user in through
 * LoginManager, but only when the response has everything the login needs.
 */
package com.talvonia.app.system.register.imps;

import com.app.baseframework.util.PattenUtil;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.net.bean.CompanyInforBean;
import com.talvonia.app.common.user.LoginManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.register.define.ICtrlRegister;
import com.talvonia.app.system.register.define.IModelRegister;
import com.talvonia.app.system.register.define.IViewRegister;

public class CtrlRegisterImp implements ICtrlRegister {

    private IViewRegister mView = null;
    private IModelRegister mModel = null;

    private CompanyInforBean mCompanyBean = null;

    private String mTaxNumber;
    private String mPassCode;

    /**
     * The model is built here with this presenter, so its network callbacks come back to this
     * instance.
     */
    public CtrlRegisterImp(IViewRegister view) {
        mView = view;
        mModel = new ModelRegisterImp(this);
    }

    @Override
    public void iStartRegister(String... strings) {
        // Exactly three values are expected, in the order tax number, company name, passcode; the
        // company name itself is never checked.
        if (strings.length != 3) {
            mView.iShowToast(R.string.warning_wrong_params);
        } else {
            String taxNumber = strings[0];
            String companyName = strings[1];
            String passCode = strings[2];

            // The checks stop at the first failure: a blank tax number with a blank passcode only
            // shows the empty tax number warning.
            if (StringUtil.isBlank(taxNumber)) {
                mView.iShowToast(R.string.warning_empty_taxnumber);
            } else if (StringUtil.isBlank(passCode)) {
                mView.iShowToast(R.string.warning_empty_passcode);
            } else if (!PattenUtil.isCompanyNum(taxNumber)) {
                mView.iShowToast(R.string.warning_wrong_taxnumber);
            } else {
                mTaxNumber = taxNumber;
                mPassCode = passCode;
                // The dialog opened here is closed by iSuccessRegister or iFailureRunThread.
                mView.iLoadingDialogExist(true);
                mModel.iStartRegister(taxNumber, passCode);
            }
        }
    }

    @Override
    public void iSuccessRegister(PersonInfoListBean userinfo) {
        mView.iLoadingDialogExist(false);

        // The user is logged in only when all four parts are present, with at least one agent
        // group. The detail page opens in every case.
        if (userinfo != null && userinfo.personInfo != null && userinfo.groupInfo != null && userinfo.agentGroupList != null
                && userinfo.agentGroupList.size() > 0) {
            UserInfo userInfo = new UserInfo();

            userInfo.name = userinfo.personInfo.fullName;
            userInfo.personId = userinfo.personInfo.personId;
            userInfo.portrait = userinfo.personInfo.photo;
            userInfo.mobile = userinfo.personInfo.mobile;

            userInfo.token = userinfo.token;

            // The first agent group is used.
            userInfo.agent_nsrsbh = userinfo.agentGroupList.get(0).nsrsbh;
            userInfo.agent_companyname = userinfo.agentGroupList.get(0).groupName;

            LoginManager.getInstance().onLogin(userInfo);
        }

        mView.iSwitchToDetailPage();
    }

    @Override
    public void iStartLoadingCompany(String taxnumber) {
        if (StringUtil.isBlank(taxnumber)) {
            // A blank tax number gets the generic wrong-params message here, unlike registration,
            // which gives a specific empty tax number warning.
            mView.iShowToast(R.string.warning_wrong_params);
        } else if (!PattenUtil.isCompanyNum(taxnumber)) {
            mView.iShowToast(R.string.warning_wrong_taxnumber);
        } else {
            mView.iLoadingDialogExist(true);
            mModel.iStartLoadingCompany(taxnumber);
        }
    }

    @Override
    public void iSuccessLoadingCompany(CompanyInforBean bean) {
        mCompanyBean = bean;

        mView.iLoadingDialogExist(false);
        // Passing true makes the view set the returned name as the field text.
        mView.iFillCompanyTxt(bean.getName(), true);
    }

    @Override
    public void iFailureRunThread(String message, String tag) {
        mView.iLoadingDialogExist(false);
        mView.iShowToast(message);

        // Only a failed company lookup changes the company field; a failed registration just shows
        // the toast. The tag is never null, because ModelRegisterImp passes tag + "".
        if (tag.equals(IModelRegister.HTTP_TAG_LOADCOMPANY)) {
            mView.iFillCompanyTxt("", false);
        }

    }

}
