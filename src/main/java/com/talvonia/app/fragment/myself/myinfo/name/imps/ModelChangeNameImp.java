/*
 * Builds a JSON body holding the new name under "fullName" and sends it through the shared request
 * helper, with the controller as result listener.
 */
package com.talvonia.app.fragment.myself.myinfo.name.imps;

import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.fragment.myself.myinfo.name.define.ICtrlChangeName;
import com.talvonia.app.fragment.myself.myinfo.name.define.IModelChangeName;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelChangeNameImp implements IModelChangeName {
	private ICtrlChangeName mCtrl;

	public ModelChangeNameImp(ICtrlChangeName pCtrl) {
		mCtrl = pCtrl;
	}

	@Override
	public void iSaveName(String name) {
		JSONObject json = new JSONObject();
		try {
			json.put("fullName", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestBody = json.toString();

		// Passing the controller routes success and failure callbacks straight to it, bypassing
		// this model.
		HttpRequestData data = HttpRequestData.obtain(mCtrl);
		data.requestRegisterModifyUser("", requestBody, "");
	}
}
