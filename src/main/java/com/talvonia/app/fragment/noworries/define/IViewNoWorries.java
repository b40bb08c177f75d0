/*
 * View contract for the grid screen: the controller calls these after it refills its grid list or
 * its advert list.
 */
package com.talvonia.app.fragment.noworries.define;

import com.talvonia.app.common.base.define.IViewBase;

public interface IViewNoWorries extends IViewBase{
    
	
	
	/** 
	 * 功能描述：  通知view更新数据
	 */
	void iNotifyDataSetChanged();
	
	/** 
	 * 功能描述： 设置广告栏的适配器
	 */
	void iSetAdvertAdapter();
}
