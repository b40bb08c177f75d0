/*
 * Requests the logged-in person's personal information and, when no group id is stored, starts
 * loading company data for the selected agent. The class is its own network listener. A successful
 * person response is parsed and handed to the person-information resolver, while the start and
 * failure callbacks do nothing.
 */
package com.talvonia.app.fragment.splash.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolvePersonBasicInformationImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.splash.define.ICtrlSplash;
import com.talvonia.app.fragment.splash.define.IModelSplash;
import com.talvonia.app.system.register.imps.ModelRegisterImp;

/**
 * 下载本地数据
 */
public class ModelSplashImp implements IModelSplash, INetResultListener {

	private ICtrlSplash mCtrl;
	
	public ModelSplashImp(ICtrlSplash ctrl) {
		mCtrl = ctrl;
	}

	@Override
	public void iGetPersonInfo() {
		// Both arguments are one-element JSON arrays built by string concatenation; a person id of
		// 42 gives ["42"].
		HttpRequestData.obtain(this).requestPersonData(
				"[\"" + SharedPreferences.getPersonId() + "\"]", "[\"" + "personalInfo" + "\"]");
		
		//下载纳税信息
		if(SharedPreferences.getGroupId().equals("")){
            new ModelRegisterImp(null).iStartLoadingCompany(SharedPreferences.getSelectAgentId());
		}
	}

	@Override
	public void iResultStart(String httpUrl) {

	}

	@Override
	public void iResultSuccess(NetResponse response, String httpUrl) {
		try {
			// Results that are not HttpActParser are ignored. Any exception is printed.
			if (response.getResult() instanceof HttpActParser) {
				HttpActParser act = (HttpActParser) response.getResult();
				String json = act.iParser();
				new ResolveManager().httpResolve(new ResolvePersonBasicInformationImp(), json);
			}
		} catch (NetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures are ignored, so no retry or message follows a failed person request.
	 */
	@Override
	public void iResultFailure(NetException exception, String httpUrl) {

	}

}
