/*
 * Parses the response with JsonUtil.getClazzByGson against StationBean and casts the result to
 * ArrayList<StationBean>. It then stores the raw response string in SharedPreferences unchanged.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

import java.util.ArrayList;

public class ResolveStationImp implements IResolve {

	@SuppressWarnings("unchecked")
	@Override
	public Object resolveData(Object src) throws NetException {

		ArrayList<StationBean> beanList = (ArrayList<StationBean>) JsonUtil.getClazzByGson((String) src, StationBean.class);

		SharedPreferences.setStationInfoJson((String) src);

		return beanList;
	}
}
