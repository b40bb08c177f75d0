/*
 * Holds one entry of PersonInfoListBean's agentGroupList. It carries the division, group and code
 * strings plus a tag list. Every field is public and also has a getter and setter.
 */
package com.talvonia.app.common.bean;

import java.util.List;

/**
 * The setters do no checks, so null or any other value is stored exactly as given. Because the
 * fields are public, code can also set them directly without going through a setter.
 */
public class AgentGroupInfoBean {
	
	public String bizDivisionCode;
	
	public String bizDivisionName;
	
	/**
	 * setTag and getTag pass the same list reference, so a caller's later changes to the list show
	 * through the bean.
	 */
	public List<String>  tag;
	
	public String divisionCode;
	
	public String groupId;
	
	public String groupName;
	
	public String nsrsbh;
	
	public String dssh;
	
	public String industryCode;

	public String getBizDivisionCode() {
		return bizDivisionCode;
	}

	public void setBizDivisionCode(String bizDivisionCode) {
		this.bizDivisionCode = bizDivisionCode;
	}

	public String getBizDivisionName() {
		return bizDivisionName;
	}

	public void setBizDivisionName(String bizDivisionName) {
		this.bizDivisionName = bizDivisionName;
	}

	public List<String> getTag() {
		return tag;
	}

	public void setTag(List<String> tag) {
		this.tag = tag;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getDssh() {
		return dssh;
	}

	public void setDssh(String dssh) {
		this.dssh = dssh;
	}

	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	public String getDivisionCode() {
		return divisionCode;
	}

	public void setDivisionCode(String divisionCode) {
		this.divisionCode = divisionCode;
	}
}
