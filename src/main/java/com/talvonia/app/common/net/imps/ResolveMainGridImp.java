/*
 * Parses the home grid module list and saves it through HomeInterfaceDbManager, returning the
 * saved entities. For each module, the stored row with the same moduleDm is looked up. Its count
 * is added to the incoming one, and a local showWay of "1" is kept. The other display fields come
 * straight from the response, and the current person id and selected agent id are attached.
 */
package com.talvonia.app.common.net.imps;

import android.annotation.SuppressLint;

import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.db.manager.HomeInterfaceDbManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResolveMainGridImp implements IResolve {
	@SuppressLint("NewApi") @Override
	public List<HomeInterfaceEntity> resolveData(Object src) throws NetException {

		List<HomeInterfaceEntity> beanLists = new ArrayList<HomeInterfaceEntity>();

		JSONObject json;
		try {
			json = new JSONObject((String) src);
			boolean success = json.getBoolean("success");
			String message = json.getString("message");
			String statusCode = json.getString("messageCode");
			if (!success) {

				// A false success flag is reported with the server's message and messageCode.
				throw new NetException(message, statusCode);
			} 
	
			JSONArray data = new JSONArray(json.getString("data")
					.replace("\\", ""));
			HomeInterfaceDbManager mHomeInterfaceDbManager=new HomeInterfaceDbManager();

			for (int i = 0; i < data.length(); i++) {
				
				HomeInterfaceEntity entityBean = new HomeInterfaceEntity();
				JSONObject module = data.getJSONObject(i);
				entityBean.setModuleDm(module.getString("moduleDm"));
				
				HomeInterfaceEntity storedEntity=mHomeInterfaceDbManager.findByModuleDm(entityBean.getModuleDm());
				 //注意  每次请求网络要的count数量都是新增的，而不是返回给你总共的条数
				int storedCount=0;
				int newCount=module.getInt("count");
				// A missing stored row or count starts from zero. Example: a stored "4" and an
				// incoming 3 give "7". A non-numeric stored count throws and ends up as a
				// NetException.
				if (storedEntity!=null&&null!=storedEntity.getCount()) {
					storedCount=Integer.parseInt(storedEntity.getCount());
					}
				entityBean.setCount(String.valueOf(storedCount+newCount));
				
				// Any other stored showWay, or none at all, is replaced by the server's value.
				if (storedEntity != null && null != storedEntity.getShowWay()) {

					if (storedEntity.getShowWay().equals("1")) {//本地显示方式为"1"时保留本地设置
						entityBean.setShowWay(storedEntity.getShowWay());
					}
					else{
						entityBean.setShowWay(module.getString("showWay"));
					}
				}else{
					entityBean.setShowWay(module.getString("showWay"));
				}
				entityBean.setBttpURL(module.getString("bttpURL"));
				entityBean.setTitle(module.getString("title"));
				entityBean.setIsShow(module.getString("isShow"));
				entityBean.setUrl(module.getString("url"));
				entityBean.setLastTime(module.getString("lastTime"));
				entityBean.setLastID(module.getString("lastID"));
				entityBean.setShowOrder(module.getString("showOrder"));
				
				entityBean.setSpareOne(SharedPreferences.getPersonId());
				entityBean.setSparetwo(SharedPreferences.getSelectAgentId());
				 
				beanLists.add(entityBean);
			}
			// Rows are written once after all items parse; a JSONException midway stores nothing
			// and fails the whole parse.
			mHomeInterfaceDbManager.insertMainGridList(beanLists);
		} catch (NetException e) {

			throw e;
		} catch (Exception e) {

			// Other failures lose their type and are rethrown with the exception text and an empty
			// code.
			throw new NetException(e.toString(), "");
		}
		return beanLists;
	}

}
