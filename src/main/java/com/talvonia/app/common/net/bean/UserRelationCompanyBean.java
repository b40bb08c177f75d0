/*
 * Holds a group info string plus lists of agent and service group strings.
 */
package com.talvonia.app.common.net.bean;

import java.util.List;

/**
 * 用户关联的公司列表
 */
public class UserRelationCompanyBean {

	public String groupInfo;

	public List<String> agentGroupList;

	public List<String> serviceGroupList;
}
