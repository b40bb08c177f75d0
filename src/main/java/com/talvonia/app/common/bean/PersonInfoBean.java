package com.talvonia.app.common.bean;

/**
 * Held in PersonInfoListBean.personInfo, built by Gson from the login/register body.
 * Public fields start null.
 */
public class PersonInfoBean {

	public String personId;

	public String fullName;

	/** 手机号 (stored by ResolvePersonInformationImp) */
	public String phone;

	/** 手机号 (used by the login path) */
	public String mobile;

	/** 头像地址, may hold the ${ip}:${port} placeholder */
	public String photo;

	/** 岗位 */
	public String title;

	/** 行政区划代码 */
	public String divisionCode;

}
