/*
 * Reads the first course from a training response and keeps the stored course name and count in
 * step with it. A new non-empty name replaces the stored one and resets the count to 1, while an
 * empty data array clears both. The method returns the first course's name, or null when data is
 * empty.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResolveMyTrainImp implements IResolve {

	@Override
	public Object resolveData(Object src) throws NetException {
		try {
			JSONObject jsonObject = new JSONObject((String) src);
			String statusCode = jsonObject.getString("statusCode");
			String mMessage = jsonObject.getString("message");
			String courseName = null;
			if (statusCode.equals(HttpActParser.DEFAULT_ACT_SUCCESS)) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0) {
					JSONObject course = jsonArray.getJSONObject(0);
					courseName = course.getString("courseName");
					if (StringUtil.isNotEmpty(courseName)) {
						if (!courseName.equals(SharedPreferences
								.getMyTrainName())) {

							SharedPreferences.setMyTrainName(courseName);
							SharedPreferences.setMyTrainCount(1);// 新课程，数量置为1
						}
						// nitifyRedCorner is called for tag_myself_corner with -1 whenever the
						// stored count is positive, including when the name is unchanged.
						if (SharedPreferences.getMyTrainCount() > 0) {
							MainInterfaceDataManager.getInstence().nitifyRedCorner(-1, "tag_myself_corner");
						}
					}
				}else{
					SharedPreferences.setMyTrainName("");
					SharedPreferences.setMyTrainCount(0);// 清零
				}
			} else {
				throw new NetException(mMessage, statusCode);
			}
			return courseName;
		} catch (NetException e) {
			throw e;
		} catch (Exception e) {

			// Any other failure, such as a missing field, is replaced by one fixed message and an
			// empty code.
			throw new NetException("获取我的培训失败", "");

		}

	}

}
