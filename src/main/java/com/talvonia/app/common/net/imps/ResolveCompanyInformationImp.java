/*
 * Parses a company info string into CompanyInforBean and copies group id, nsrsbh, name and
 * registerSn into SharedPreferences. Any field that is null is skipped, so the value saved earlier
 * stays in place. nsrsbh is saved as the selected agent id. The parsed bean is returned as is.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.net.bean.CompanyInforBean;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

/**
 * 获取用户关联的公司列表信息
 */
public class ResolveCompanyInformationImp implements IResolve {

	@Override
	public CompanyInforBean resolveData(Object src) throws NetException {
		
		CompanyInforBean companyInforBean = (CompanyInforBean)JsonUtil.getClazzByGson((String) src, CompanyInforBean.class);
		if(companyInforBean.getGroupId() != null){
			SharedPreferences.setGroupId(companyInforBean.getGroupId());
		}
		if(companyInforBean.getNsrsbh() != null){
			SharedPreferences.setSelectAgentId(companyInforBean.getNsrsbh());
		}
		if(companyInforBean.getName() != null){
			SharedPreferences.setGroupName(companyInforBean.getName());
		}
		if(companyInforBean.getRegisterSn() != null){
			SharedPreferences.setRegisterSn(companyInforBean.getRegisterSn());
		}

		return companyInforBean;
	}

}
