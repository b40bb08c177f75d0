/*
 * Holds the signed-in user's data in public fields and is Serializable, so instances can be
 * written to streams or passed in Intents.
 */
package com.talvonia.app.system.login.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	//登录返回token 
	public String token;
	//用户名
	public String agent_nsrsbh;
	public String agent_companyname;
	public String personId;

	public String name;
	public String industry;//行业
	public String area;//地区
	public String mobile;//手机号
	public String jobs;//职业
	public String portrait;//头像地址
	public List<String> tag;
	
}
