/*
 * Wraps PreferencesUtil's static put and get calls with one typed setter and getter per value,
 * each tied to a fixed key string. Most string getters default to the empty string;
 * getPersonIndustry defaults to "NA", and the int getters call getInt without a default. Two
 * values change on the way in: agent tags are stored as JSON array text, and the portrait URL has
 * a placeholder substituted. The class shares its simple name with
 * android.content.SharedPreferences, so imports must pick this package's class.
 */
package com.talvonia.app.common.shared;

import com.app.baseframework.util.PreferencesUtil;
import com.talvonia.app.common.values.ConstantValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SharedPreferences 存储包下面对应的键值存储。
 */
public class SharedPreferences extends PreferencesUtil {
	// 用户全名
	private static final String KEY_FULL_NAME = "key_full_name";
	// 用户ID
	private static final String KEY_PERSON_ID = "key_person_id";
	// 注册手机
	private static final String KEY_MOBILE_PHONE = "key_mobile_phone";
	// 授权密段
	private static final String KEY_DSSH = "key_dssh";
	// ticket
	private static final String KEY_SESSION_ID = "key_session_id";
	// 我的千聊群名称
	private static final String KEY_MY_TRAIN_NAME = "key_my_train_name";
	// 我的千聊群当前参与人数
	private static final String KEY_MY_TRAIN_COUNT = "key_my_train_count";
	// 用户授权
	private static final String KEY_TOKEN = "key_token";
	// 注册SN
	private static final String KEY_REGISTER_SN = "key_register_sn";
	// 用户职务
	private static final String KEY_PERSON_JOBS = "key_person_jobs";
	// 用户个人详细信息
	private static final String KEY_PERSON_INFO_JSON = "key_person_info_json";
	// 用户权限组详细信息
	private static final String KEY_GROUP_JSON = "key_group_json";
	// 代账权限组详细信息
	private static final String KEY_AGENT_GROUP_JSON = "key_agent_group_json";
	// 用户职务详细信息
	private static final String KEY_STATION_INFO_JSON = "key_station_info_json";
	// 组群信息
	private static final String KEY_SERVICE_GROUP_INFO_JONS = "key_service_group_info_jons";
	// 选中的代账公司状态
	private static final String KEY_AGENT_TAG = "key_user_agent_tag";
	// 选中的代账公司名称
	private static final String KEY_AGENT_NAME = "key_user_agent_name";
	// 选中的代账公司ID
	private static final String KEY_AGENT_NSRSBH = "key_user_agent_nsrsbh";
	// 用户头像
	private static final String KEY_PERSON_PORTRAIT = "key_user_portrait";
	// 群ID
	private static final String KEY_GROUP_ID = "key_group_id";
	// 群名称
	private static final String KEY_GROUP_NAME = "key_group_name";

	/**
	 * The key strings are what persists on the device: changing one orphans data saved under the
	 * old key, and two constants with the same text would overwrite each other.
	 */
	private static final String KEY_PERSON_AREA = "key_person_area";

	private static final String KEY_PERSON_AREA_NAME = "key_person_area_name";

	private static final String KEY_PERSON_INDUSTRY = "key_person_industry";

	/**
	 * The tax information time, last id and count are written by separate setters; nothing here
	 * keeps the three consistent with each other.
	 */
	private static final String KEY_TAX_INFORMATION_TIME = "key_tax_information_time";

	private static final String KEY_TAX_INFORMATION_LASTID = "key_tax_information_lastid";

	private static final String KEY_TAX_INFORMATION_COUNT = "key_tax_information_count";
	// 课程最后一次更新时间
	private static final String KEY_COURSE_TIME = "key_course_time";
	// 课程向服务器获取的数据最后一条id
	private static final String KEY_COURSE_LASTID = "key_course_lastid";
	// 课程最后获取数据的条数
	private static final String KEY_COURSE_COUNT = "key_course_count";
	
	/**
	 * Setters write the argument as given, with no checks; a null is passed on to PreferencesUtil
	 * unchanged.
	 */
	public static void setDssh(String dssh) {
		putString(KEY_DSSH, dssh);
	}

	public static String getDssh() {
		return getString(KEY_DSSH, "");
	}

	public static void setSessionId(String sessionId) {
		putString(KEY_SESSION_ID, sessionId);
	}

	public static String getSessionId() {
		return getString(KEY_SESSION_ID, "");
	}

	public static void setMyTrainName(String trainName) {
		putString(KEY_MY_TRAIN_NAME, trainName);
	}

	public static String getMyTrainName() {
		return getString(KEY_MY_TRAIN_NAME, "");
	}

	/**
	 * Counts go through putInt and getInt; getInt is called without a default, so the value read
	 * for an unset key is whatever PreferencesUtil returns.
	 */
	public static void setMyTrainCount(int trainCount) {
		putInt(KEY_MY_TRAIN_COUNT, trainCount);
	}

	public static int getMyTrainCount() {
		return getInt(KEY_MY_TRAIN_COUNT);
	}

	public static void setToken(String token) {
		putString(KEY_TOKEN, token);
	}

	public static String getToken() {
		return getString(KEY_TOKEN, "");
	}

	public static void setPersonId(String personId) {
		putString(KEY_PERSON_ID, personId);
	}

	public static String getPersonId() {
		return getString(KEY_PERSON_ID, "");
	}

	public static void setFullName(String fullName) {
		putString(KEY_FULL_NAME, fullName);
	}

	public static String getFullName() {
		return getString(KEY_FULL_NAME, "");
	}

	public static void setMobilePhone(String mobile) {
		putString(KEY_MOBILE_PHONE, mobile);
	}

	public static String getMobilePhone() {
		return getString(KEY_MOBILE_PHONE, "");
	}

	public static void setSelectAgentTags(List<String> tags) {
		// JSONArray turns the list into text, e.g. a list of a and b becomes ["a","b"], which
		// getSelectAgentTags parses back.
		JSONArray array = new JSONArray(tags);
		putString(KEY_AGENT_TAG, array.toString());
	}

	public static List<String> getSelectAgentTags() {
		List<String> tagList = new ArrayList<String>();
		// Read without the empty-string default used elsewhere; text that is not a JSON array,
		// such as "", makes the JSONArray constructor throw, and the catch below then leaves the
		// list empty.
		String tags = getString(KEY_AGENT_TAG);
		try {
			JSONArray array = new JSONArray(tags);
			for (int i = 0; i < array.length(); i++) {
				// The cast needs string elements; a non-string element throws ClassCastException,
				// caught by the second handler, and the tags added before it are still returned.
				tagList.add((String) array.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is never null: callers get an empty list when nothing usable was stored.
		return tagList;
	}

	public static void setSelectAgentName(String name) {
		putString(KEY_AGENT_NAME, name);
	}

	public static String getSelectAgentName() {
		return getString(KEY_AGENT_NAME, "");
	}

	public static void setSelectAgentId(String nsrsbh) {
		putString(KEY_AGENT_NSRSBH, nsrsbh);
	}

	public static String getSelectAgentId() {
		return getString(KEY_AGENT_NSRSBH, "");
	}

	public static void setUserPortrait(String url) {
		String iconUrl = url;
		// Every occurrence of the "${ip}:${port}" placeholder is replaced by
		// ConstantValue.PORTRAIT_URL, e.g. "${ip}:${port}/img/1.png" is stored as PORTRAIT_URL
		// followed by "/img/1.png"; URLs without it, and null, are stored unchanged.
		if (url != null && url.contains("${ip}:${port}")) {
			iconUrl = url.replace("${ip}:${port}", ConstantValue.PORTRAIT_URL);
		}
		putString(KEY_PERSON_PORTRAIT, iconUrl);
	}

	public static String getUserPortrait() {
		return getString(KEY_PERSON_PORTRAIT, "");
	}

	public static void setGroupId(String groupId) {
		putString(KEY_GROUP_ID, groupId);
	}

	public static String getGroupId() {
		return getString(KEY_GROUP_ID, "");
	}

	public static void setGroupName(String groupName) {
		putString(KEY_GROUP_NAME, groupName);
	}

	public static String getGroupName() {
		return getString(KEY_GROUP_NAME, "");
	}

	public static void setRegisterSn(String registerSn) {
		putString(KEY_REGISTER_SN, registerSn);
	}

	public static String getRegisterSn() {
		return getString(KEY_REGISTER_SN, "");
	}

	/**
	 * Jobs are kept as one plain string; nothing here splits or checks them.
	 */
	public static void setJobs(String jobs) {
		putString(KEY_PERSON_JOBS, jobs);
	}

	public static String getJobs() {
		return getString(KEY_PERSON_JOBS, "");
	}

	/**
	 * The JSON text is stored as given; nothing in this class parses or checks it, so a malformed
	 * value is only found by whoever reads it.
	 */
	public static void setPersonInfoJson(String personInfoJson) {
		putString(KEY_PERSON_INFO_JSON, personInfoJson);
	}

	public static String getPersonInfoJson() {
		return getString(KEY_PERSON_INFO_JSON, "");
	}

	public static void setGroupInfoJson(String groupInfoJson) {
		putString(KEY_GROUP_JSON, groupInfoJson);
	}

	public static String getGroupInfoJson() {
		return getString(KEY_GROUP_JSON, "");
	}

	public static void setAgentGroupInfoJson(String agentGroupInfoJson) {
		putString(KEY_AGENT_GROUP_JSON, agentGroupInfoJson);
	}

	public static String getAgentGroupInfoJson() {
		return getString(KEY_AGENT_GROUP_JSON, "");
	}

	public static void setStationInfoJson(String stationInfoJson) {
		putString(KEY_STATION_INFO_JSON, stationInfoJson);
	}

	public static String getStationInfoJson() {
		return getString(KEY_STATION_INFO_JSON, "");
	}

	public static void setServiceGroupInfoJson(String serviceGroupInfoJson) {
		putString(KEY_SERVICE_GROUP_INFO_JONS, serviceGroupInfoJson);
	}

	public static String getServiceGroupInfoJson() {
		return getString(KEY_SERVICE_GROUP_INFO_JONS, "");
	}

	public static void setPersonAreaCode(String areaCode) {
		putString(KEY_PERSON_AREA, areaCode);
	}

	public static String getPersonAreaCode() {
		return getString(KEY_PERSON_AREA, "");
	}

	public static void setPersonAreaName(String areaName) {
		putString(KEY_PERSON_AREA_NAME, areaName);

	}

	public static String getPersonAreaName() {
		return getString(KEY_PERSON_AREA_NAME, "");
	}

	public static void setPersonIndustry(String industry) {
		putString(KEY_PERSON_INDUSTRY, industry);
	}

	public static String getPersonIndustry() {
		// Unlike the other string getters, an unset industry reads back as "NA", not as an empty
		// string.
		return getString(KEY_PERSON_INDUSTRY, "NA");
	}

	public static void setTaxInformationTime(String time) {
		putString(KEY_TAX_INFORMATION_TIME, time);
	}

	public static String getTaxInformationTime() {
		return getString(KEY_TAX_INFORMATION_TIME, "");
	}

	/**
	 * The last id is kept as a string, while its matching count is stored as an int.
	 */
	public static void setTaxInformationLastId(String lastId) {
		putString(KEY_TAX_INFORMATION_LASTID, lastId);
	}

	public static String getTaxInformationLastId() {
		return getString(KEY_TAX_INFORMATION_LASTID, "");
	}

	public static void setTaxInformationCount(int count) {
		putInt(KEY_TAX_INFORMATION_COUNT, count);
	}

	public static int getTaxInformationCount() {
		return getInt(KEY_TAX_INFORMATION_COUNT);
	}
	/** 设置课程最后一次更新时间 */
	public static void setCourseTime(String time) {
		// Stored as a string, so any time format is kept exactly as the caller passes it.
		putString(KEY_COURSE_TIME, time);
	}
	/** 获取课程最后一次更新时间 */
	public static String getCourseTime() {
		return getString(KEY_COURSE_TIME, "");
	}
	/** 设置课程最后一条id */
	public static void setCourseLastId(String lastId) {
		// Kept apart from the tax information last id; the two keys never share a value.
		putString(KEY_COURSE_LASTID, lastId);
	}
	/** 获取课程最后一条id */
	public static String getCourseLastId() {
		return getString(KEY_COURSE_LASTID, "");
	}
	/** 设置课程最后一次获取数据条数 */
	public static void setCourseCount(int Count) {
		// Like the other counts, read back through getInt without a default.
		putInt(KEY_COURSE_COUNT, Count);
	}
	/** 获取课程最后一次获取数据条数 */
	public static int getCourseCount() {
		return getInt(KEY_COURSE_COUNT);
	}
}
