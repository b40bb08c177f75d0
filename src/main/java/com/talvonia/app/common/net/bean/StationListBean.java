/*
 * Wraps a list of StationBean in the field body. The StationBeanList accessors read and replace
 * that same list.
 */
package com.talvonia.app.common.net.bean;

import java.util.List;

public class StationListBean {
	
	/**
	 * 岗位集合
	 */
	public List <StationBean> body;

	public List<StationBean> getStationBeanList() {
		return body;
	}

	public void setStationBeanList(List<StationBean> stationBeanList) {
		this.body = stationBeanList;
	}
}
