/*
 * Controller that forwards the About screen's update check to its model and passes the model's
 * version label back to the view. It holds both and builds the model with itself as the callback
 * target.
 */
package com.talvonia.app.fragment.myself.setting.about.imps;

import com.talvonia.app.fragment.myself.setting.about.define.ICtrlAbout;
import com.talvonia.app.fragment.myself.setting.about.define.IModelAbout;
import com.talvonia.app.fragment.myself.setting.about.define.IViewAbout;

public class CtrlAboutImp implements ICtrlAbout {
	private IViewAbout mView;
	private IModelAbout mModel;

	public CtrlAboutImp(IViewAbout mView) {
		this.mView = mView;
		mModel = new ModelAboutImp(this);
	}

	@Override
	public void iCheckUpdate() {
		mModel.iHasNewVersion();
	}

	@Override
	public void iSetVersionText(String text) {
		mView.iSetVersionText(text);
	}
}
