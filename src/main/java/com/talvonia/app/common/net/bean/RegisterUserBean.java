/*
 * Carries a quick registration's person id and token; it exposes setters only, no getters.
 */
package com.talvonia.app.common.net.bean;

/**
 * 快速注册返回的用户标识和令牌.
 */
public class RegisterUserBean {

	private String personId;

	private String token;

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
