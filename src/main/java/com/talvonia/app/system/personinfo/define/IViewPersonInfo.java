/*
 * Personal info screen contract: opening the photo shaping screen with an image path, showing the
 * portrait and job choices, and leaving for the main page.
 */
package com.talvonia.app.system.personinfo.define;

import com.talvonia.app.common.base.define.IViewBase;
import com.talvonia.app.common.net.bean.StationBean;

import java.util.List;

public interface IViewPersonInfo extends IViewBase {
	public void iShowPhotoShapeActivity(String portrait);
	
	public void iShowPortrait(String portrait);
	
	public void iShowJobsList(List<StationBean> jobs);
	
	public void iSwitchToMain();
}
