/*
 * Notifications for updating stored data and for reloading data from the database.
 */
package com.talvonia.app.fragment.noworries.define;

public interface INotify {
    
	
	/** 
	 * 功能描述:更新数据库(接收到广播后)
	 */
	void iNotifyUpdateData();
	
	
	/** 
	 * 功能描述:从数据库获取数据	
	 */
	void iNotifyGetDbData();
}
