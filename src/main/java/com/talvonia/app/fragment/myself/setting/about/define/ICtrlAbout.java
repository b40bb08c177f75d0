/*
 * Controller contract that starts the version check and relays the version label.
 */
package com.talvonia.app.fragment.myself.setting.about.define;

public interface ICtrlAbout {
	public void iCheckUpdate();
	public void iSetVersionText(String text);
}
