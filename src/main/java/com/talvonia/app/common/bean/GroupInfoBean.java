/*
 * Holds the group details carried in PersonInfoListBean.groupInfo. It shares the division, group
 * id, group name and code fields with AgentGroupInfoBean, but has no tag list and adds divisionNum
 * plus two further code fields. Every field is public and also has a getter and setter with no
 * checks, so values, null included, are stored and returned exactly as given.
 */
package com.talvonia.app.common.bean;

public class GroupInfoBean {
	
	public String bizDivisionCode;
	
	public String bizDivisionName;
	
	public String groupId;
	
	public String groupName;
	
	public String nsrsbh;
	
	public String dssh;
	
	public String industryCode;
	
	/**
	 * This is a separate field from AgentGroupInfoBean's divisionCode. The two types share no base
	 * class, so code that copies between them must map each field by hand.
	 */
	public String divisionNum;
	
	public String gsswjgCode;
	
	public String dsswjgCode;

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

	public String getDivisionNum() {
		return divisionNum;
	}

	public void setDivisionNum(String divisionNum) {
		this.divisionNum = divisionNum;
	}

	public String getGsswjgCode() {
		return gsswjgCode;
	}

	public void setGsswjgCode(String gsswjgCode) {
		this.gsswjgCode = gsswjgCode;
	}

	public String getDsswjgCode() {
		return dsswjgCode;
	}

	public void setDsswjgCode(String dsswjgCode) {
		this.dsswjgCode = dsswjgCode;
	}
	
}
