/*
 * Login screen contract: the presenter pushes the company list and user details into the screen
 * and asks it to open the main page.
 */
package com.talvonia.app.system.login.define;

import com.talvonia.app.common.base.define.IViewBase;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.system.login.bean.UserInfo;

import java.util.List;

public interface IViewLogin extends IViewBase{
	public void iShowCompanyList(List<AgentGroupInfoBean> infoBean);
	public void iShowUserInfo(UserInfo user);
	public void iSwitchToMainPage();
}
