/*
 * Presenter contract for the personal info screen. It covers submitting name and job, taking image
 * results, loading the job list, and receiving the model's success and failure callbacks.
 */
package com.talvonia.app.system.personinfo.define;

import android.content.Intent;

import com.talvonia.app.common.net.bean.StationBean;

import java.util.List;

public interface ICtrlPersonInfo {
	//开始提交个人信息
	public void iStartSubmitInfo(String... infos);
	//个人信息上传成功
	public void iSubmitSuccess();
	//个人信息上传失败
	public void iSubmitFailure(String info);
	
	public void iActivityResult(int requestCode, int resultCode, Intent data);
	
	public void iGetJobList();
	
	public void iSetJobList(List<StationBean> jobList);
	
	public void iGetJobListFailure();
	
	public void iSwitchToMain();
}
