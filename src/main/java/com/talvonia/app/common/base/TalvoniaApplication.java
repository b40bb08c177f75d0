/*
 * Application that fills in the stored area once from a Baidu location fix. On start, getLocation
 * begins locating only when the stored area code or name is empty. onReceiveLocation builds a
 * "province;city;district" string. It stores that string as the name and its Base64 encoding as
 * the code, but only where each is still empty, and then stops locating.
 */
package com.talvonia.app.common.base;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.location.MyLocation;
import com.app.baseframework.net.crypt.Base64;
import com.app.baseframework.util.StringUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talvonia.app.common.shared.SharedPreferences;

public class TalvoniaApplication extends BaseApplication implements
		BDLocationListener {

	private MyLocation mMyLocation;

	@Override
	public void onCreate() {
		super.onCreate();

		getLocation();
	}

	public void getLocation() {
		if (SharedPreferences.getPersonAreaCode().equals("")
				|| SharedPreferences.getPersonAreaName().equals("")) {
			mMyLocation = new MyLocation(this, this);
			mMyLocation.setLocationMode(2);
			mMyLocation.locate();
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location.getProvince() != null && location.getCity() != null
				&& location.getDistrict() != null) {
			String areaInfo = location.getProvince() + ";" + location.getCity()
					+ ";" + location.getDistrict();

			if (SharedPreferences.getPersonAreaName().equals("")) {
				SharedPreferences.setPersonAreaName(areaInfo);
			}

			if (SharedPreferences.getPersonAreaCode().equals("")) {
				if (!StringUtil.isBlank(areaInfo)) {
					areaInfo = Base64.encodeBytes(areaInfo.getBytes());
				}
				if (SharedPreferences.getPersonAreaCode().equals("")) {
					SharedPreferences.setPersonAreaCode(areaInfo);
				}
			}
			// Locating stops only after a fix with province, city and district all non-null; a
			// partial fix leaves it running.
			mMyLocation.stopLocation();
		}
	}
}
