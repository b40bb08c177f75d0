package com.talvonia.app.fragment.information.define;

/**
 * 类的功能描述： Model层的接口<br/> 
 */
public interface IModelInformation
{
}
