/*
 * Callback through which a selection screen hands back the chosen text.
 */
package com.talvonia.app.common.base.define;

/**
 * 选择结果回调
 */
public interface ISelectedCallBack {

	public void setSelectedText(String text);
	
}
