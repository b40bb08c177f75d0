package com.talvonia.app.fragment.myself.define;

/**
 * 类的功能描述：Controller层接口<br/> 
 */
public interface ICtrlMyself
{
	/**
	 * <br/> 功能简述: iInitData<br/>
	 */
	void iInitData();
}
