/*
 * Base activity that keeps every screen in portrait and reports each page's resume and pause to
 * Umeng analytics under the activity's simple class name.
 */
package com.talvonia.app.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.app.baseframework.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseTalvoniaActivity extends BaseActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        super.onCreate(savedInstanceState);
    }
	
	/**
     * desc:Activity控制流程<br>
     */
	@Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // onPause passes the same name, so each page start has a matching page end.
        MobclickAgent.onPageStart(getRunningActivityName());
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getRunningActivityName());
        super.onPause();
    }
    
    protected String getRunningActivityName(){
        String fullClassName=this.toString();
        // For a toString such as com.x.MainActivity@1a2b, the text between the last dot and '@'
        // gives MainActivity.
        return fullClassName.substring(fullClassName.lastIndexOf(".")+1,fullClassName.indexOf("@"));
    }
}
