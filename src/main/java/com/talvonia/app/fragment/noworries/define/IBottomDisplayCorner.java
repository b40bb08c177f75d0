/*
 * Callbacks that show badges on the bottom tabs: a typed count badge on one tab and T-shaped marks
 * on three others.
 */
package com.talvonia.app.fragment.noworries.define;

public interface IBottomDisplayCorner {
	    
	/**
     * 不省心红色角标显示数字
     * @param number,显示数字
     */
	void iDisplayNoworriesCorner(String showType, int number);
	
	/**
	 * 我的(T形角标)
	 */
	void iDisplayMyselfCorner();

	/**
	 * 课程(T形角标)
	 */
	void iDisplayCourseCorner();

	/**
	 * 资讯(T形角标)
	 */
	void iDisplayInformationCorner();
}
