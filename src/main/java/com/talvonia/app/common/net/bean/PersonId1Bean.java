/*
 * Wrapper whose one field receives the parsed personalInfo block.
 */
package com.talvonia.app.common.net.bean;

public class PersonId1Bean {
	
	
	/**
	 * 个人信息
	 */
	public  PersonalInfoBean personalInfo;

}
