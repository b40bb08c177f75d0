/*
 * Returns body.availablePeriod from a response string. Any failure is printed and yields null
 * instead of an exception.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.net.define.IResolve;

import org.json.JSONObject;

public class ResolvePhoneCodeImp implements IResolve {
	@Override
	public String resolveData(Object src) throws NetException {
		JSONObject json;
		String time = null;
		try {
			json = new JSONObject((String) src);
			json = json.getJSONObject("body");
			time = json.getString("availablePeriod");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return time;
	}
}
