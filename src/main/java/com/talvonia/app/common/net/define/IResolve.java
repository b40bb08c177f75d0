/*
 * Contract for turning a raw response object into a result, throwing NetException on failure. The
 * four TAG_ constants are string keys named for the person, company, advert and main grid
 * requests.
 */
package com.talvonia.app.common.net.define;

import com.app.baseframework.net.bean.NetException;

public interface IResolve {

	//实现单个标签的解析
	public static final String TAG_REQUEST_PERSON_INFORMATION = "tag_request_person_information";
	public static final String TAG_REQUEST_COMPANY_INFORMATION = "tag_request_company_information";
	public static final String TAG_REQUEST_ADVERT = "tag_request_advert";
	public static final String TAG_REQUEST_MAIN_GRID = "tag_request_main_grid";
	public Object resolveData(Object src) throws NetException;
}
