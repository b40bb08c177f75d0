/*
 * Controller for the "my" page. iInitData reads the current user from the UserInfoManager
 * singleton, keeps it in mUserInfo and hands it to the view through iInitView. The view checks
 * that value for null.
 */
package com.talvonia.app.fragment.myself.imps;

import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.myself.define.ICtrlMyself;
import com.talvonia.app.fragment.myself.define.IViewMyself;
import com.talvonia.app.system.login.bean.UserInfo;

public class CtrlMyselfImp implements ICtrlMyself
{
	private IViewMyself mView = null;
	
	private UserInfo mUserInfo;
	
	public CtrlMyselfImp(IViewMyself view)
	{
		mView = view;
	}
	
	@Override
	public void iInitData()
	{
		mUserInfo = UserInfoManager.getInstance().onGetCurrentUserInfo();//获取UserInfo对象
		//数据发送到应用层
		mView.iInitView(mUserInfo);
		
	}
}
