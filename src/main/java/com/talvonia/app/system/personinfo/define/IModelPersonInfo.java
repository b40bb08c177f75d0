/*
 * Model contract for personal info; the two tag constants label requests so network results can be
 * routed back to the matching handler.
 */
package com.talvonia.app.system.personinfo.define;

public interface IModelPersonInfo {
	public static final String HTTP_TAG_UPDATEPERSONINFO = "HTTP_TAG_UPDATEPERSONINFO";
	public static final String HTTP_TAG_GETJOBLIST = "HTTP_TAG_GETJOBLIST";
	public void iStartUploadPersonInfo(String portrait, String name, String jobs, String positionName);
	
	public void iGetJobList();
}
