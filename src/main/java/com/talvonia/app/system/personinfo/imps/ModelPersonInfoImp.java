/*
 * Network model for personal info. It turns name, job code and title into a JSON request body and
 * sends it with the portrait. It can also request the job list. Each response is routed back to
 * the presenter by its request tag, and exceptions thrown while handling a success are turned into
 * the failure path for the same tag.
 */
package com.talvonia.app.system.personinfo.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.bean.StationBean;
import com.talvonia.app.common.net.imps.ResolveStationImp;
import com.talvonia.app.system.personinfo.define.ICtrlPersonInfo;
import com.talvonia.app.system.personinfo.define.IModelPersonInfo;

import java.util.ArrayList;
import java.util.List;

public class ModelPersonInfoImp implements IModelPersonInfo, INetResultListener {
	private ICtrlPersonInfo mPresent = null;
	public ModelPersonInfoImp(ICtrlPersonInfo present) {
		mPresent = present;
	}
	
	@Override
	public void iStartUploadPersonInfo(String portrait, String name, String jobs, String positionName) {
		String personInfo = getPersonInfo(name,jobs,positionName);
		// With no info JSON text and no portrait, no request is sent and the presenter goes
		// straight to the main page.
		if(StringUtil.isBlank(personInfo) && StringUtil.isBlank(portrait)) {
			mPresent.iSwitchToMain();
		}else{
			// The portrait and the JSON text travel in one request tagged as an info update.
			HttpRequestData.obtain(this).requestRegisterModifyUser(portrait,personInfo, HTTP_TAG_UPDATEPERSONINFO);				
		}
	}

	private String getPersonInfo(String name, String jobs, String positionName) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Only non-blank values become pairs, keyed fullName, positonCode and title.
		if(!StringUtil.isBlank(name))nvps.add(new NameValuePair("fullName", name));
		if(!StringUtil.isBlank(jobs))nvps.add(new NameValuePair("positonCode",jobs));
		if(!StringUtil.isBlank(positionName))nvps.add(new NameValuePair("title",positionName));
		return JsonUtil.getJsonStringByList(nvps);
	}

	@Override
	public void iResultSuccess(NetResponse result, String tag) {
		try{
			if(tag.equals(HTTP_TAG_UPDATEPERSONINFO)) {
	 			if(result.getResult() instanceof IHttpParser) {
					IHttpParser iParser =  (IHttpParser) result.getResult();
					// Update replies are treated as HttpActParser; its success flag chooses
					// between the success callback and the server message.
					HttpActParser actParser = (HttpActParser) iParser;
					actParser.iParser();
					if(actParser.success) {
						mPresent.iSubmitSuccess();
					}else{
						mPresent.iSubmitFailure(actParser.message);
					}
				}
			}else if(tag.equals(HTTP_TAG_GETJOBLIST)){
				if(result.getResult() instanceof IHttpParser) {
					IHttpParser iParser = (IHttpParser) result.getResult();
					String actData = iParser.iParser();
					// The parsed text is resolved into StationBean entries and handed to the
					// presenter.
					List<StationBean> stationList = (List<StationBean>) new ResolveStationImp().resolveData(actData);
					mPresent.iSetJobList(stationList);
				}
			}
		}catch(NetException e) {
			// Exceptions from parsing go to iResultFailure with the same tag, so the presenter
			// gets the matching failure callback.
			iResultFailure(e, tag);
		}catch(Exception e) {
			// Other exceptions are wrapped in a NetException carrying their message.
			iResultFailure(new NetException(e.getMessage(), ""), tag);
		}
	}
	
	@Override
	public void iResultFailure(NetException e, String tag) {
		// Tags other than the two known ones are ignored.
		if(tag.equals(HTTP_TAG_UPDATEPERSONINFO)) {
			mPresent.iSubmitFailure(e.getMsgInfo());			
		}else if(tag.equals(HTTP_TAG_GETJOBLIST)) {
			mPresent.iGetJobListFailure();
		}
		
	}

	@Override
	public void iResultStart(String tag) {
	}

	@Override
	public void iGetJobList() {
		HttpRequestData.obtain(this).requestStationData(HTTP_TAG_GETJOBLIST);
	}
}
