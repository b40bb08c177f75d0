/*
 * Request model keyed by string constants: iStartSendResuest takes one of the three keys, and
 * ModeNoWorriesImp reuses that key as the response tag.
 */
package com.talvonia.app.fragment.noworries.define;

public interface IModelNoWorries {
	
	public static final String KEY_REQUEST_MAIN_GRID = "key_request_main_grid";
	
	public static final String KEY_REQUEST_ADVERT = "key_request_advert";
	
	public static final String KEY_INFORMATION_COURSE = "key_information_course";

	public void iStartSendResuest(String type);

}
