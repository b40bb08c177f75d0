/*
 * Reads a response with success, message and messageCode fields and adds new-item counts into
 * stored totals for two modules. Entries with moduleDm "5" update the tax information count, last
 * id and time. Entries with "6" update the course count, last id and time, and any other moduleDm
 * is ignored. The method always returns null, so callers rely only on its side effects.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResolveInformationCourseImp implements IResolve {

	@Override
	public Object resolveData(Object src) throws NetException {

		JSONObject json;
		try {
			json = new JSONObject((String) src);
			boolean success = json.getBoolean("success");
			String message = json.getString("message");
			String statusCode = json.getString("messageCode");
			if (!success) {

				throw new NetException(message, statusCode);
			} 
	
			// data arrives as a string rather than an array, so backslashes are removed and the
			// text is parsed again as a JSON array.
			JSONArray data = new JSONArray(json.getString("data")
					.replace("\\", ""));

			JSONObject	module=null;
			for (int i = 0; i < data.length(); i++) {
				
				module= data.getJSONObject(i);
				
				if(module.getString("moduleDm").equals("5")){
					
					// Counts accumulate across calls: a stored 3 plus an incoming 2 saves 5.
					SharedPreferences.setTaxInformationCount(module.getInt("count")+SharedPreferences.getTaxInformationCount());
					SharedPreferences.setTaxInformationLastId(module.getString("lastID"));
					SharedPreferences.setTaxInformationTime(module.getString("lastTime"));
				}else  if(module.getString("moduleDm").equals("6")){
					 SharedPreferences.setCourseCount(module.getInt("count")+SharedPreferences.getCourseCount());
					 SharedPreferences.setCourseLastId(module.getString("lastID"));
					 SharedPreferences.setCourseTime(module.getString("lastTime"));
				}
				
				}
			
			return null;

		} catch (NetException e) {

			throw e;
		} catch (Exception e) {

			throw new NetException(e.toString(), "");
		}
	}

}
