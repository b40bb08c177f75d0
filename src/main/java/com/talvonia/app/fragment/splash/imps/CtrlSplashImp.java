package com.talvonia.app.fragment.splash.imps;

import com.talvonia.app.common.net.task.GetJobsList;
import com.talvonia.app.fragment.splash.define.ICtrlSplash;
import com.talvonia.app.fragment.splash.define.IModelSplash;
import com.talvonia.app.fragment.splash.define.IViewSplash;
import com.talvonia.app.fragment.splash.plugin.XGRegisterManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页控制层
 */
public class CtrlSplashImp implements ICtrlSplash {

	private IViewSplash mView;
	private IModelSplash mModel;
	
	public CtrlSplashImp(IViewSplash iView) {
		mView = iView;
		// The model receives this controller as its callback.
		mModel = new ModelSplashImp(this);
	}

	@Override
	public void iDownloadData() {
		new GetJobsList().onGetJobList();//下载岗位信息
		mModel.iGetPersonInfo();//下载个人信息
	}

	@Override
	public void iRegisterXG() {
		XGRegisterManager.getInstance().registerXG();//注册信鸽
	}

	@Override
	public void iTimeCount() {
		final Timer timer = new Timer();
		// The task runs on the Timer's own thread, 2000 ms after scheduling, whether or not any
		// download has finished; the timer then ends its thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mView.iSwitchToMainPage();
				timer.cancel();
			}

		}, 2000);
	}

}
