/*
 * Extracts the part of the response keyed by the current person id and parses it into
 * PersonId1Bean. It then saves the full name, the title as jobs and the photo as user portrait to
 * SharedPreferences, and returns the bean.
 */
package com.talvonia.app.common.net.imps;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;
import com.talvonia.app.common.net.bean.PersonId1Bean;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.shared.SharedPreferences;

public class ResolvePersonBasicInformationImp implements IResolve {

	@Override
	public PersonId1Bean resolveData(Object src) throws NetException {
		String data = JsonUtil.parserJsonString((String) src,
				SharedPreferences.getPersonId());
		PersonId1Bean bean = null;
		if (src != null) {
			bean = (PersonId1Bean) JsonUtil.getClazzByGson(data,
					PersonId1Bean.class);

			// The parsed bean must contain personalInfo for these three saves to run.
			SharedPreferences.setFullName(bean.personalInfo.fullName);
			SharedPreferences.setJobs(bean.personalInfo.title);
			SharedPreferences.setUserPortrait(bean.personalInfo.photo);

		}
		return bean;

	}
		
}
