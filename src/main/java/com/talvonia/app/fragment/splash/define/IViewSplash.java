package com.talvonia.app.fragment.splash.define;

/**
 * 启动页面
 */
public interface IViewSplash {
	/**跳转到主页**/
	void iSwitchToMainPage();
}
