/*
 * Parses a person info response into PersonInfoListBean and stores the results in
 * SharedPreferences. First it saves the person, group and agent group parts as JSON strings, then
 * the phone, name, person id, area code and token. It then chooses the default group. When
 * groupInfo.nsrsbh is null, the first agent group supplies group id, name, dssh and area;
 * otherwise groupInfo does. Area name and code are overwritten only by non-null values, so the
 * person's divisionCode stays when the chosen group has none.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.bean.PersonInfoListBean;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

public class ResolvePersonInformationImp implements IResolve{

	@Override
	public PersonInfoListBean resolveData(Object src) throws NetException {
		
		PersonInfoListBean infoListBean = (PersonInfoListBean) JsonUtil.getClazzByGson((String) src, PersonInfoListBean.class);
		
		SharedPreferences.setPersonInfoJson(JsonUtil.getJsonStringByGson(infoListBean.personInfo));
		SharedPreferences.setGroupInfoJson(JsonUtil.getJsonStringByGson(infoListBean.groupInfo));
		SharedPreferences.setAgentGroupInfoJson(JsonUtil.getJsonStringByGson(infoListBean.agentGroupList));
		//保存相关信息
		SharedPreferences.setMobilePhone(infoListBean.personInfo.phone);
		SharedPreferences.setFullName(infoListBean.personInfo.fullName);
		SharedPreferences.setPersonId(infoListBean.personInfo.personId);
		SharedPreferences.setPersonAreaCode(infoListBean.personInfo.divisionCode);
		SharedPreferences.setToken(infoListBean.token);
			
		//根据 groupInfo.nsrsbh 是否为空选择默认保存的组信息
		if (null==infoListBean.groupInfo.nsrsbh) {//说明是服务组
			// With no agent groups, group id, name and dssh are not written and keep their
			// previously stored values.
			if (infoListBean.agentGroupList!=null&&infoListBean.agentGroupList.size()>0) {
				SharedPreferences.setGroupId(infoListBean.agentGroupList.get(0).groupId);
				SharedPreferences.setGroupName(infoListBean.agentGroupList.get(0).groupName);
				SharedPreferences.setDssh(infoListBean.agentGroupList.get(0).dssh);
				
				if(null!=infoListBean.agentGroupList.get(0).bizDivisionName){
					SharedPreferences.setPersonAreaName(infoListBean.agentGroupList.get(0).bizDivisionName);//默认市级名称
				}
				if(null!=infoListBean.agentGroupList.get(0).bizDivisionCode){
				SharedPreferences.setPersonAreaCode(infoListBean.agentGroupList.get(0).bizDivisionCode);//默认市级code名称
				}
			}
		}else{  //说明是监控组
			SharedPreferences.setGroupId(infoListBean.groupInfo.groupId);
			SharedPreferences.setGroupName(infoListBean.groupInfo.groupName);
			SharedPreferences.setDssh(infoListBean.groupInfo.dssh);
			
			if (null!=infoListBean.groupInfo.bizDivisionName) {
				SharedPreferences.setPersonAreaName(infoListBean.groupInfo.bizDivisionName);
			}
			
			if (null!=infoListBean.groupInfo.bizDivisionCode) {
				SharedPreferences.setPersonAreaCode(infoListBean.groupInfo.bizDivisionCode);
			}
			
		}
		
		return infoListBean;
	}

}
