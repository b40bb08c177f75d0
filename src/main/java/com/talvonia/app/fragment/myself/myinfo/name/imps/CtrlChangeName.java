/*
 * Controller between the name screen and its model. It shows loading, remembers the name and
 * starts the request. On success it stores the name locally before telling the view; on failure it
 * hides loading and shows an error toast.
 */
package com.talvonia.app.fragment.myself.myinfo.name.imps;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.R;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.myself.myinfo.name.define.ICtrlChangeName;
import com.talvonia.app.fragment.myself.myinfo.name.define.IModelChangeName;
import com.talvonia.app.fragment.myself.myinfo.name.define.IViewChangeName;

public class CtrlChangeName implements ICtrlChangeName {
	private IViewChangeName mView;
	private IModelChangeName mModel;
	private String mName;
	public CtrlChangeName(IViewChangeName pView){
		this.mView = pView;
		mModel = new ModelChangeNameImp(this);
	}
	@Override
	public void iSaveNewName(String name) {
		mView.iShowLoading();
		// Kept because the success callback gets no name back and must save this one.
		mName = name;
		mModel.iSaveName(name);
	}
	@Override
	public void iResultSuccess(NetResponse netResponse, String s) {
		SharedPreferences.setFullName(mName);
		mView.iUpdateSuccess();
	}

	@Override
	public void iResultFailure(NetException e, String s) {
		mView.iDismissLoading();
		mView.iShowToast(R.string.warning_name_update_failure);
	}

	@Override
	public void iResultStart(String s) {

	}
}
