/*
 * Login presenter contract: the screen hands over its launch extras, then reports the company the
 * user picked before entering.
 */
package com.talvonia.app.system.login.define;

import android.os.Bundle;

import com.talvonia.app.common.bean.AgentGroupInfoBean;

public interface ICtrlLogin {
	public void iStartParseExtra(Bundle extra);
	public void iEnterProgress(AgentGroupInfoBean infoBean);
}
