/*
 * Splash screen that starts the app's background work and then moves to the main page after a
 * fixed delay. onCreate downloads data only for a logged-in user and always registers push. It
 * then starts the two-second timer, starts the data service and broadcasts a request for all data.
 */
package com.talvonia.app.fragment.splash.imps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvonia.app.R;
import com.talvonia.app.common.broadcast.NetRequestBroadcast;
import com.talvonia.app.common.service.DataHandlerService;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.fragment.splash.define.ICtrlSplash;
import com.talvonia.app.fragment.splash.define.IViewSplash;
import com.umeng.analytics.MobclickAgent;

/**
 * 闪屏页面
 */
public class SplashActivity extends Activity implements IViewSplash {

	private ICtrlSplash mCtrl;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Turns off Umeng's automatic activity duration tracking.
		MobclickAgent.openActivityDurationTrack(false);
		mCtrl = new CtrlSplashImp(this);
		//初始化数据
		if ( UserInfoManager.getInstance().onGetLoginStatus() ) {
			mCtrl.iDownloadData();
		}
		//注册信鸽
		mCtrl.iRegisterXG();//执行信鸽注册操作
		
		mCtrl.iTimeCount();
		startService(new Intent(this, DataHandlerService.class));
		requestData();
	}
	
	/**预先加载数据**/
	private void requestData() {
		Intent intentGrid = new Intent();
		intentGrid.setAction(NetRequestBroadcast.ACTION_REQUEST_ALL_DATA);
		sendBroadcast(intentGrid);

	}

	@Override
	public void iSwitchToMainPage() {
		// Called from the timer's thread, not from onCreate; finish() removes the splash so the
		// user does not come back to it.
		Intent intent = new Intent(SplashActivity.this, MainFragmentActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//禁掉back键
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Returns without calling super, so the default back handling in onKeyDown is skipped
			// while the splash is shown.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
