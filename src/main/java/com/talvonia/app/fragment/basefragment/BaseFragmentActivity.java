/*
 * Base activity that fixes every screen to portrait with no title bar, keeps the soft keyboard
 * hidden and panning, and forwards resume and pause to MobclickAgent. Leaving takes two back
 * presses within two seconds. The counter pressExitNum is shared between onBackPressed and a
 * delayed Runnable on mHandler that resets it to zero. onDestroy removes that Runnable and stops
 * DataHandlerService.
 */
package com.talvonia.app.fragment.basefragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.service.DataHandlerService;
import com.umeng.analytics.MobclickAgent;

/**
 * 类的功能描述：基类<br/> 
 */
public class BaseFragmentActivity extends FragmentActivity
{
	/**
	 * 返回键连按次数，2秒内连按两次退出
	 */
    private int pressExitNum = 0;
    
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable(){
        public void run() {
            pressExitNum = 0;
        }
    };
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so it runs here, right after
		// super, before subclasses inflate their layouts.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	protected void openActivity(final Class<?> activity)
	{
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}

	@Override
    public void onBackPressed()
	{
		pressExitNum ++;
		
		// Second press: the pending reset is cancelled so it cannot run after leaving, then the
		// default back action runs and the activity finishes.
		if(pressExitNum >= 2)
		{
			mHandler.removeCallbacks(mRunnable);
			
			super.onBackPressed();
			
			finish();
		}
		else
		{
			// First press: the counter is now 1 and resets to 0 after 2000 ms, so only a second
			// press inside that window reaches the branch above.
			mHandler.postDelayed(mRunnable, 2000);
			ToastTools.showLazzToast(getResources().getString(R.string.again_press_exit));
		}
		
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		stopService(new Intent(this, DataHandlerService.class));
		
		mHandler.removeCallbacks(mRunnable);
	}
	
	@Override
    protected void onResume()
    {
    	MobclickAgent.onResume(this);
        super.onResume();
    }
    
    @Override
    protected void onPause()
    {
    	MobclickAgent.onPause(this);
        super.onPause();
    }
    
    /**
     * <br/> 功能简述: 得到正在运行的Activity<br/>
     * @return
     */
    protected String getRunningActivityName()
    {
    	String contextString = toString();
    	int lastPointIndex = contextString.lastIndexOf(".");
    	int atIndex = contextString.indexOf("@");
    	
    	// Keeps the text between the last dot and the '@', e.g. "com.x.MainActivity@41a2" gives
    	// "MainActivity".
    	return contextString.substring(lastPointIndex+1,atIndex);
    }
}
