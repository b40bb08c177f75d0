package com.talvonia.app.fragment.myself.define;

import com.talvonia.app.system.login.bean.UserInfo;

/**
 * Callbacks the Myself controller uses to drive the page. MyFragment implements them.
 */
public interface IViewMyself
{
	/**
	 * <br/> 功能简述: 初始化view<br/>
	 */
	void iInitView(UserInfo userInfo);
	
	/**
	 * <br/> 功能简述: 跳转到设置界面<br/>
	 */
	void iSwitchToSetting();
	
	/**
	 * <br/> 功能简述: 跳转到用户详细信息<br/>
	 */
	void iSwitchToDetailInfo();

	/**
	 * <br/> 功能简述: 拨打服务热线<br/>
	 */
	void iConsult();
}
