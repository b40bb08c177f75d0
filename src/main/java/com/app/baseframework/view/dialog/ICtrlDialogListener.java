package com.app.baseframework.view.dialog;

import java.util.List;

/**
 * {@link CreateDialog} 确认按钮的回调。
 */
public interface ICtrlDialogListener {

	/**
	 * 点击确认时调用。基本对话框没有输入或选择，data 与 dataList 均为 null。
	 */
	void dialogOnClick(String data, List<String> dataList);
}
