/*
 * Public profile fields filled by JSON parsing; fullName, title and photo get copied into
 * SharedPreferences.
 */
package com.talvonia.app.common.net.bean;

public class PersonalInfoBean {
		
	
	public String fullName;
	
	public String nickName;

	public String sex;	

	public String photo;

	public String title ;				
		
}
