/*
 * Reads body.personId and body.token into a new RegisterUserBean. Errors are printed rather than
 * thrown, so a bad response still returns a bean. If token is missing, the personId already set
 * stays in the bean.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.net.bean.RegisterUserBean;
import com.talvonia.app.common.net.define.IResolve;

import org.json.JSONObject;

public class ResolveRegisterUserImp implements IResolve{

	@Override
	public RegisterUserBean resolveData(Object src) throws NetException {
		RegisterUserBean mRegisterUserBean=new RegisterUserBean();
		JSONObject json;
		try {
			json = new JSONObject((String) src);
			json = json.getJSONObject("body");
			mRegisterUserBean.setPersonId(json.getString("personId"));
			mRegisterUserBean.setToken(json.getString("token"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mRegisterUserBean;
	}

}
