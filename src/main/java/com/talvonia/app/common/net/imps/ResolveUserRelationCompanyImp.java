/*
 * Pulls the groupInfo, agentGroupList and serviceGroupList sections out of the response as strings
 * with JsonUtil.parserJsonString. Each one is saved to its own SharedPreferences key, and nothing
 * is parsed into beans. The method always returns null.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.net.bean.CompanyInforBean;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

public class ResolveUserRelationCompanyImp implements IResolve {

	@Override
	public CompanyInforBean resolveData(Object src) throws NetException {
		String groupinfo = JsonUtil.parserJsonString((String) src,"groupInfo");
		String agent = JsonUtil.parserJsonString((String) src,"agentGroupList");
		String service = JsonUtil.parserJsonString((String) src,"serviceGroupList");
		SharedPreferences.setGroupInfoJson(groupinfo);
		SharedPreferences.setAgentGroupInfoJson(agent);
		SharedPreferences.setServiceGroupInfoJson(service);
		return null;
	}

}
