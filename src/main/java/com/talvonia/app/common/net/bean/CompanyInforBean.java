package com.talvonia.app.common.net.bean;

/**
 * 公司详情 (body of /account/api/account/group/company/detail), built by Gson.
 * Every key may be absent; a missing key leaves its field null.
 */
public class CompanyInforBean {

	/** 集团标识 */
	private String groupId;

	/** 纳税人识别号 */
	private String nsrsbh;

	/** 公司名称 */
	private String name;

	/** 登记序号 */
	private String registerSn;

	public String getGroupId() {
		return groupId;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public String getName() {
		return name;
	}

	public String getRegisterSn() {
		return registerSn;
	}

}
