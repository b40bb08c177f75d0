package com.talvonia.app.common.base.define;

/**
 * @Desc: 定义界面基础接口 包含：显示Toast、控制加载对话框<br>
 */
public interface IViewBase {

	/**
     * @desc:显示提示信息<br>
     */
    public void iShowToast(Object msg);
	
	/**
     * @desc:控制加载对话框的显示<br>
     */
    public void iLoadingDialogExist(boolean isCancel);
}
