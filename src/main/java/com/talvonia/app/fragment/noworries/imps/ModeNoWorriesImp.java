/*
 * Builds request parameters for three kinds of server calls, sends them, and hands the parsed
 * responses to resolvers. iStartSendResuest picks the request by its key and passes this object as
 * listener, with the key as tag. iResultSuccess matches that tag to choose ResolveMainGridImp,
 * ResolveAdvertImp or ResolveInformationCourseImp, and then notifies MainInterfaceDataManager. The
 * grid and information requests send a list of maps with the keys type, lastTime and lastID.
 */
package com.talvonia.app.fragment.noworries.imps;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolveAdvertImp;
import com.talvonia.app.common.net.imps.ResolveInformationCourseImp;
import com.talvonia.app.common.net.imps.ResolveMainGridImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.db.manager.HomeInterfaceDbManager;
import com.talvonia.app.fragment.noworries.define.IModelNoWorries;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModeNoWorriesImp implements IModelNoWorries,INetResultListener{
	
	
	/** 
	 * 功能描述: 获取发送到服务器的数据
	 * @param type
	 * @param lastTime
	 * @param lastID
	 * @return
	 */
	private Map<String, String> getMainGridData(String type,String lastTime,String lastID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("lastTime", lastTime);
		map.put("lastID", lastID);
		return map;
	}
	
	
	/** 
	 * 功能描述:组合发送服务器的数据
	 * @return
	 */
	private List<Map<String, String>> getRequestDataList(List<HomeInterfaceEntity> homeInterfaceList) {
		List<Map<String, String>> mList = new ArrayList<Map<String,String>>();
		// Always yields five maps, for types "0" to "4"; a type with no matching stored entry is
		// sent with empty lastTime and lastID.
		for (int i = 0; i < 5; i++) {
			String type = i + "";
			String lastTime = "";
			String lastID = "";
			if(homeInterfaceList != null && homeInterfaceList.size() > 0) {
				for (HomeInterfaceEntity mHomeInterfaceEntity : homeInterfaceList) {
					// If several entries share a moduleDm, the last one in the list supplies the
					// values; an entry whose moduleDm is null throws NullPointerException.
					if(mHomeInterfaceEntity.getModuleDm().equals(i + "")) {
						type = mHomeInterfaceEntity.getModuleDm();
						lastTime = mHomeInterfaceEntity.getLastTime();
						lastID =mHomeInterfaceEntity.getLastID(); 
					}
				}
			}
			mList.add(getMainGridData(type, lastTime, lastID));
		}
		return mList;
	}
	
	/** 
	 * 功能描述:组合发送服务器的数据
	 * @return
	 */
	private List<Map<String, String>> getRequestDataList() {
		List<Map<String, String>> mList = new ArrayList<Map<String,String>>();
		// Yields two maps: type "5" takes the tax information time and id from SharedPreferences,
		// and type "6" takes the course time and id.
		for (int i = 5; i < 7; i++) {
			String type = i + "";
			String lastTime = "";
			String lastID = "";
			if(i == 5) {
				lastTime = SharedPreferences.getTaxInformationTime();
				lastID = SharedPreferences.getTaxInformationLastId();
			}else if(i == 6) {
				lastTime = SharedPreferences.getCourseTime();
				lastID = SharedPreferences.getCourseLastId();
			}
			
			mList.add(getMainGridData(type, lastTime, lastID));
		}
		return mList;
	}
	
	
	@Override
	public void iStartSendResuest(String type) {
		// type must not be null, since equals is called on it; a key that matches none of the
		// three constants sends nothing.
		if(type.equals(IModelNoWorries.KEY_REQUEST_MAIN_GRID)) { //表格主界面
			// The grid request carries, for each module, the last time and id as stored in the
			// database.
			List<HomeInterfaceEntity> homeInterfaceList = new HomeInterfaceDbManager().findAllData();
			List<Map<String, String>> mList = getRequestDataList(homeInterfaceList);
			HttpRequestData.obtain(this).requestMainGridData(SharedPreferences.getPersonIndustry(), mList, type);
		}else if(type.equals(IModelNoWorries.KEY_REQUEST_ADVERT)) {  //表格的广告栏 
			HttpRequestData.obtain(this).requestAdvertData(SharedPreferences.getPersonIndustry(), "5", IModelNoWorries.KEY_REQUEST_ADVERT);
		}else if(type.equals(IModelNoWorries.KEY_INFORMATION_COURSE)) {
			List<Map<String, String>> mList = getRequestDataList();
			HttpRequestData.obtain(this).requestInformationOrCourseData(SharedPreferences.getPersonIndustry(), mList, type);
		}
	}

	@Override
	public void iResultStart(String tag) {
		
	}

	@Override
	public void iResultSuccess(NetResponse netResponse, String tag) {
		try {
			// A result that is not an IHttpParser is dropped without any notification.
			if (netResponse.getResult() instanceof IHttpParser) {
				IHttpParser httpParser = (IHttpParser) netResponse.getResult();
				String httpData = httpParser.iParser();
				// Grid and advert results both end in notifyDbPost(true); information and course
				// results instead call nitifyRedCorner with -1 and null.
				if(IModelNoWorries.KEY_REQUEST_MAIN_GRID.equals(tag)) {
					new ResolveManager().httpResolve(new ResolveMainGridImp(), httpData);
					MainInterfaceDataManager.getInstence().notifyDbPost(true);
				}else if(IModelNoWorries.KEY_REQUEST_ADVERT.equals(tag)) {
					new ResolveManager().httpResolve(new ResolveAdvertImp(), httpData);
					MainInterfaceDataManager.getInstence().notifyDbPost(true);
				}else if(IModelNoWorries.KEY_INFORMATION_COURSE.equals(tag)) {
					new ResolveManager().httpResolve(new ResolveInformationCourseImp(), httpData);
					MainInterfaceDataManager.getInstence().nitifyRedCorner(-1,null);

				}
			}
		} catch (NetException e) {
			iResultFailure(e,tag);
			e.printStackTrace();
		}
	}

	@Override
	public void iResultFailure(NetException exception, String tag) {
	
	}



}
