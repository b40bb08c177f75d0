/*
 * Controller contract that takes a new name and receives network results.
 */
package com.talvonia.app.fragment.myself.myinfo.name.define;

import com.app.baseframework.net.INetResultListener;

public interface ICtrlChangeName extends INetResultListener{
	public void iSaveNewName(String name);
}
