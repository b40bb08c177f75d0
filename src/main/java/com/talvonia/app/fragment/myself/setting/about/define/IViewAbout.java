/*
 * View contract for the About screen: navigation, toasts, loading and version label.
 */
package com.talvonia.app.fragment.myself.setting.about.define;

public interface IViewAbout {

	public void switchToFeedback();
	public void switchToRecommend();
	public void showToast(String text);
	public void showLoading();

	public void iSetVersionText(String text);
}
