/*
 * Serializable holder for a position's code and name. The accessors getPositonCode and
 * setPositonCode read and write the positionCode field, so callers must use those spellings.
 */
package com.talvonia.app.common.net.bean;

import java.io.Serializable;

public class StationBean implements Serializable {

	/**
	 * 岗位类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 岗位编码
	 */
	private String positionCode;
	
	/**
	 * 岗位名称
	 */
	private String positionName;
	
	
	public String getPositonCode() {
		return positionCode;
	}

	public void setPositonCode(String positonCode) {
		this.positionCode = positonCode;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

}
