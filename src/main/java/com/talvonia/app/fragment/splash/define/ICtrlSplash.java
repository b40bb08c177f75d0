package com.talvonia.app.fragment.splash.define;

/**
 * 启动页控制层
 */
public interface ICtrlSplash {
	/**下载数据**/
	void iDownloadData();
	/**注册信鸽**/
	void iRegisterXG();
	/**计时后跳转到主页**/
	void iTimeCount();
}
