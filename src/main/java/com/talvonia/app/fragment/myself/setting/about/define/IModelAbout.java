/*
 * Model contract for the version check, which also receives network results.
 */
package com.talvonia.app.fragment.myself.setting.about.define;

import com.app.baseframework.net.INetResultListener;

public interface IModelAbout extends INetResultListener{
	public boolean iHasNewVersion();
}
