/*
 * Presenter for the company selection step of login. It reads the user from the launch extras and
 * fills the agent fields from the first stored company. It saves that user as logged in. When the
 * user enters, it overwrites the same fields with the chosen company and hands the user to
 * LoginManager.
 */
package com.talvonia.app.system.login.imps;

import android.os.Bundle;

import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.user.LoginManager;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.login.define.ICtrlLogin;
import com.talvonia.app.system.login.define.IViewLogin;

public class CtrlLoginImp implements ICtrlLogin {
	private IViewLogin mView = null;
	/**
	 * Shared by both methods; iEnterProgress relies on iStartParseExtra having filled it first.
	 */
	private UserInfo mUserInfo = null;
	
	public CtrlLoginImp(IViewLogin view) {
		mView = view;
	}

	public void iStartParseExtra(Bundle extra) {
		if(extra != null) {
			mUserInfo = (UserInfo) extra.getSerializable("INTENT_KEY_FIRST");
			// The stored company list must hold at least one entry; entry 0 becomes the default
			// company before the user chooses anything.
			AgentGroupInfoBean infoBean = UserInfoManager.getInstance().onGetCompanyList().get(0);
			mView.iShowCompanyList(UserInfoManager.getInstance().onGetCompanyList());
			
			mUserInfo.area = infoBean.divisionCode;
			mUserInfo.industry = infoBean.industryCode;
			mUserInfo.agent_nsrsbh = infoBean.nsrsbh;
			mUserInfo.agent_companyname = infoBean.groupName;
			mUserInfo.tag = infoBean.tag;
			// The user is saved and marked logged in here, before any choice, so stored state
			// already holds the default company.
			UserInfoManager.getInstance().onSaveCurrentUserInfo(mUserInfo);
			UserInfoManager.getInstance().onSaveLoginStatus(true);
			mView.iShowUserInfo(mUserInfo);
		}
	}

	public void iEnterProgress(AgentGroupInfoBean infoBean) {
		if(infoBean != null) {
			// Overwrites the five fields set during parsing with the chosen company; a null choice
			// does nothing.
			mUserInfo.agent_nsrsbh = infoBean.nsrsbh;
			mUserInfo.agent_companyname = infoBean.groupName;
			mUserInfo.area = infoBean.divisionCode;
			mUserInfo.industry = infoBean.industryCode;
			mUserInfo.tag = infoBean.tag;
			
			LoginManager.getInstance().onLogin(mUserInfo);
			mView.iSwitchToMainPage();
		}
	}
}
