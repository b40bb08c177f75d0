package com.talvonia.app.fragment.information.define;

/**
 * 类的功能描述：Controller层接口<br/> 
 */
public interface ICtrlInformation
{
}
