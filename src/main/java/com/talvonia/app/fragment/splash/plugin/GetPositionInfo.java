/*
 * Requests area data over the network and, when the reply reports success, turns the entries of
 * its data array into tags prefixed with "xzqh_". It then makes sure the fixed tag "xzqh_000000"
 * is in the list and hands the list to the shared XGRegisterManager for push registration.
 * getPositionInfo starts the request with this object as listener, so the result arrives later
 * through iResultSuccess.
 */
package com.talvonia.app.fragment.splash.plugin;

import android.util.Log;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.HttpParser;
import com.talvonia.app.common.net.HttpRequestData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPositionInfo implements INetResultListener {

	public GetPositionInfo() {
		super();
	}

	public void getPositionInfo() {
		HttpRequestData.obtain(this).requestAreaResolver();
	}

	@Override
	public void iResultStart(String content) {

	}

	@Override
	public void iResultSuccess(NetResponse response, String content) {
		try {
			// A result of any other type is ignored, and nothing is registered.
			if (response.getResult() instanceof HttpParser) {
				List<String> tags = new ArrayList<String>();
				HttpParser parser = (HttpParser) response.getResult();
				String body = parser.iParser();
				JSONObject jsonObject = new JSONObject(body);
				boolean success = jsonObject.getBoolean("success");
				// When success is false nothing is registered; a missing success or data key
				// raises JSONException, which is only printed.
				if (success) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Null entries and the literal text "null" are skipped, so data ["A1",
						// "null"] yields ["xzqh_A1"] before the fixed tag is appended.
						if (jsonArray.getString(i) != null && !jsonArray.getString(i).equals("null")) {
							tags.add("xzqh_" + jsonArray.getString(i));
						}
					}
					if (!tags.contains("xzqh_" + "000000")) {
						tags.add("xzqh_" + "000000");
					}
					XGRegisterManager.getInstance().registerXG(tags);
				}
			}
		} catch (NetException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void iResultFailure(NetException e, String content) {
		Log.i("", "TODO");
	}
}
