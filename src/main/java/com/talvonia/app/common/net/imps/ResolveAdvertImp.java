/*
 * Parses an advert response string into AdvertEntity rows and replaces the stored adverts with
 * them. The statusCode must equal HttpActParser.DEFAULT_ACT_SUCCESS; otherwise a NetException
 * carries the server's message and code. On success, each infoList item becomes an entity that
 * shares the data-level slideInterval. Each entity is also tagged with the current person id, the
 * selected agent id and the parse time. The list is written through a DaoWrapper and also returned
 * to the caller.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.db.DaoWrapper;
import com.app.baseframework.db.OperationDb;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.db.entity.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResolveAdvertImp implements IResolve{

	@Override
	public Object resolveData(Object src) throws NetException {
		List<AdvertEntity>  beanList =new ArrayList<AdvertEntity>();
				JSONObject json;
				try {
								json = new JSONObject((String) src);
								String statusCode=json.getString("statusCode");
								String message=json.getString("message");
								// A status other than 00000000 is thrown here with the server's message
								// and code.
								if (!statusCode.equals(HttpActParser.DEFAULT_ACT_SUCCESS)) {
									throw new NetException(message,statusCode);									
								}else {
									JSONObject data=json.getJSONObject("data");
									String slideInterval=data.getString("slideInterval");
									JSONArray infoList=data.getJSONArray("infoList");	
									AdvertEntity mAdvertBean=null;
									for (int i = 0; i < infoList.length(); i++) {
										mAdvertBean=new AdvertEntity("", slideInterval);
										JSONObject info=infoList.getJSONObject(i);
										mAdvertBean.setTpdz(info.getString("picUrl"));
										mAdvertBean.setTpxqURL(info.getString("linkUrl"));
										// The display order is the item's index as text, so the
										// first item gets "0" and the third gets "2".
										mAdvertBean.setTpxssx(i+"");
										mAdvertBean.setSpareOne(SharedPreferences.getPersonId());
										mAdvertBean.setSparetwo(SharedPreferences.getSelectAgentId());
										// Records the parse time as epoch milliseconds in string
										// form.
										mAdvertBean.setSpareThree(System.currentTimeMillis()+"");
										beanList.add(mAdvertBean);
									}
									
									DaoWrapper advertDao = OperationDb.getInstance().setDaoWrapper(AdvertEntity.class, InitDaoSession.getDaoSession());
									// Old rows are cleared only when new items arrived, so an
									// empty infoList keeps the previous adverts. The insert below
									// then runs with an empty list.
									if(beanList.size()>0){ //说明有数据进来刷新 先删除本地数据在添加
										advertDao.deleteAll();
									}
									advertDao.insertOrReplaceInTx(beanList);
									
								}
								
				} catch (NetException e) {
								throw e;
				} catch (Exception e) {
								// Every other failure, including database errors, surfaces with this
								// one message and an empty code.
								throw new NetException("获取广告失败", "");
				} 

				return beanList;
	}

}
