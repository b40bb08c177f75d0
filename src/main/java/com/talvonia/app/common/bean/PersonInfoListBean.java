/*
 * Bundles the person, group and agent-group beans with a token in one object.
 */
package com.talvonia.app.common.bean;

import java.util.List;

public class PersonInfoListBean {

	public PersonInfoBean personInfo;
	
	public GroupInfoBean groupInfo;
	
	public List<AgentGroupInfoBean> agentGroupList;
	
	public String token;
}
