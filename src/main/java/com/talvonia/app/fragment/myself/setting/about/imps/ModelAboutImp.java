/*
 * Fetches the remote version file asynchronously, compares its version code with the installed
 * one, and reports a label to the controller.
 */
package com.talvonia.app.fragment.myself.setting.about.imps;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.ApkUtil;
import com.talvonia.app.fragment.myself.setting.about.define.ICtrlAbout;
import com.talvonia.app.fragment.myself.setting.about.define.IModelAbout;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelAboutImp implements IModelAbout {
	private ICtrlAbout mCtrl;

	public ModelAboutImp(ICtrlAbout pCtrlIAbout) {
		mCtrl = pCtrlIAbout;
	}

	@Override
	public boolean iHasNewVersion() {
		requestVersion();
		return false;
	}

	public void requestVersion() {
		NetRequest request = NetRequest.obtain();
		request.setRequestMethod(RequestMethod.Get);
		request.setBaseUrl("http://203.0.113.10/update/hswy-android/talvonia.txt");
		request.setClazz(null);

		request.setINetResultListener(this);

		request.doRequestAsyn();
	}

	@Override
	public void iResultSuccess(NetResponse netResponse, String s) {
		try {
			// Any parse error, including a non-numeric verCode, is swallowed and leaves the label
			// as set earlier.
			JSONArray array = new JSONArray((String) netResponse.getResult());
			if (array.length() > 0) {
				JSONObject jo = array.getJSONObject(0);
				// Only the first array entry counts: a "verCode" of 12 against an installed 11
				// shows a fixed notice, while 11 or less shows the version name.
				if (Integer.parseInt(jo.getString("verCode")) > ApkUtil.getVersionCode()) {
					mCtrl.iSetVersionText("有新版本");
				} else {
					mCtrl.iSetVersionText(ApkUtil.getVersionName());
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void iResultFailure(NetException e, String s) {
		mCtrl.iSetVersionText(ApkUtil.getVersionName());
	}

	@Override
	public void iResultStart(String s) {

	}
}
