/*
 * Builds and fires asynchronous POST requests to one gateway base URL, one public method per
 * endpoint. Each method obtains a NetRequest and sets the endpoint path as the method URL. In most
 * methods that same path is also repeated as the TradeId header. Each method then adds the shared
 * headers from getRequestHeader, its own query, file or JSON body parameters, and the listener
 * stored at construction, then calls doRequestAsyn. Session, token and company values are read
 * from SharedPreferences on every call, so each request carries whatever is stored at that moment.
 * Results reach the caller only through the listener, and the tag, where one is set, tells
 * responses apart.
 */
package com.talvonia.app.common.net;

import android.graphics.Bitmap;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.util.AppUtil;
import com.app.baseframework.util.BitmapUtil;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.common.base.TalvoniaApplication;
import com.talvonia.app.common.bean.HttpActParser;
import com.talvonia.app.common.bean.HttpParser;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.common.values.ConstantValue;

import java.util.List;
import java.util.Map;

/**
 * 服务器请求数据层
 */
public class HttpRequestData {


	/**
	 * Shared by every request this instance sends, so one instance can issue several calls whose
	 * responses arrive at the same listener.
	 */
	private INetResultListener iNetResultListener;

	public HttpRequestData(INetResultListener iNetResultListener) {
		this.iNetResultListener = iNetResultListener;
	}

	/**
	 * Same as calling the constructor: each call returns a fresh instance with nothing pooled or
	 * cached here.
	 */
	public static HttpRequestData obtain(INetResultListener iNetResultListener) {
		return new HttpRequestData(iNetResultListener);
	}

	/**
	 * 获取企业信息
	 * @param groupId
	 * @param nsrsbh
	 * @param tag
	 */
	public void requestCompanyInformation(String groupId,String nsrsbh,String tag){
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setTag(tag);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		// Shared headers go in before the endpoint-specific TradeId header, the same order most
		// methods below follow.
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("TradeId", "/account/api/account/group/company/detail");
		netRequest.setMethodUrl("/account/api/account/group/company/detail");
		// Either id may be null; a null value is left out of the query instead of being sent, so
		// the lookup can use nsrsbh, groupId or both.
		if (nsrsbh!=null) {
			netRequest.addQueryParam("nsrsbh",nsrsbh);
		}
		if (groupId!=null) {
			netRequest.addQueryParam("groupId",groupId);
		}
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取手机验证码
	 * @param mobile
	 * @param tag
	 */
	public void requestPhoneCodeData(String mobile,String tag){
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setTag(tag);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("TradeId", "/account/api/account/internal/mobile/getVerifyCode");
		netRequest.setMethodUrl("/account/api/account/internal/mobile/getVerifyCode");
		netRequest.addQueryParam("mobile", mobile);
		// identity is the local device id from AppUtil, sent alongside the mobile number being
		// verified.
		netRequest.addQueryParam("identity", 	AppUtil.getLocalDeviceId(TalvoniaApplication.app));
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 手机号快速注册
	 */
	public void requestRegisterUserData(String personInfo,String groupSid,String mobileSid) {
		// No tag is set here, unlike most methods in this class, so the listener cannot tell this
		// response apart by tag.
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.setClazz(null);
		netRequest.addHeaderParam("TradeId", "/account/api/account/user/quickRegisterWithMobile");
		netRequest.setMethodUrl("/account/api/account/user/quickRegisterWithMobile");
		netRequest.addQueryParam("personInfo", personInfo);
		netRequest.addQueryParam("groupSid", groupSid);
		netRequest.addQueryParam("mobileSid", mobileSid);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 个人注册，完善信息，修改个人信息
	 * @param photo
	 * @param personInfo
	 * @param tag
	 */
	public void requestRegisterModifyUser(String photo,String personInfo,String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setTag(tag);
		netRequest.setClazz(HttpActParser.class);
		getRequestHeader(netRequest);
		// The user_auth header holds the token JSON from getUserAuth; four methods in this class
		// send it.
		netRequest.addHeaderParam("user_auth", getUserAuth());
		netRequest.addHeaderParam("TradeId", "/account/api/account/person/update");
		netRequest.setMethodUrl("/account/api/account/person/update");

		// A blank photo, or one BitmapUtil.getBitmap cannot decode, adds no file part, and the
		// rest of the request is still sent.
		if (!StringUtil.isBlank(photo)) {
			Bitmap bitmap = BitmapUtil.getBitmap(BaseApplication.app, photo);
			if (bitmap != null) {
				netRequest.addFileParam("photo", BitmapUtil.convertBitmap2IS(bitmap), "photo.png");
				// The stream is built from the bitmap before recycle, since recycle releases the
				// pixel data the conversion reads.
				bitmap.recycle();
			}
		}
		// A blank personInfo is omitted, so a photo-only update is possible.
		if (!StringUtil.isBlank(personInfo)) {
			netRequest.addQueryParam("personInfo", personInfo);
		}
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取岗位数据
	 */
	public void requestStationData(String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setClazz(HttpActParser.class);
		netRequest.setTag(tag);
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("user_auth", getUserAuth());
		netRequest.addHeaderParam("TradeId", "/account/api/account/public/position/get");
		netRequest.setMethodUrl("account/api/account/public/position/get");
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 注册，自动登录（只有手机加密sid，短信验证码sid）
	 */
	public void requestRegisterAutoLogin(String account,String password,String mobileSid,String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setTag(tag);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("TradeId", "/account/api/account/person/registerAndLogin");
		netRequest.setMethodUrl("/account/api/account/person/registerAndLogin");
		netRequest.addQueryParam("account", account);
		netRequest.addQueryParam("password", password);
		netRequest.addQueryParam("mobileSid", mobileSid);
		// source is always the fixed value 100022, whatever the caller passes.
		netRequest.addQueryParam("source", "100022");
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 验证码动态登录
	 * @param account
	 * @param password
	 * @param tag
	 */
	public void requestPhoneLogin(String account,String password,String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setTag(tag);
		netRequest.addHeaderParam("TradeId", "/account/api/account/person/mobile/dynamicLogin");
		netRequest.setMethodUrl("/account/api/account/person/mobile/dynamicLogin");
		netRequest.addQueryParam("account", account);
		netRequest.addQueryParam("password", password);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}


	/**
	 * 根据关联码请求用户关联的企业列表
	 */
	public void requestUserRelationCompanyList(String relationCode, String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setTag(tag);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("user_auth", getUserAuth());
		netRequest.addHeaderParam("TradeId", "/account/api/account/person/relativeCompanys/get");
		netRequest.setMethodUrl("/account/api/account/person/relativeCompanys/get");
			// Unlike the null checks in requestCompanyInformation, relationCode is added exactly
			// as given.
			netRequest.addQueryParam("relationCode", relationCode);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取个人信息
	 */
	public void requestPersonData(String personIds, String needInfo) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpActParser.class);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		getRequestHeader(netRequest);
		netRequest.addHeaderParam("user_auth", getUserAuth());
		netRequest.addHeaderParam("TradeId", "/account/api/account/person/flexible/get");
		netRequest.setMethodUrl("/account/api/account/person/flexible/get");
		netRequest.addQueryParam("personIds", personIds);
		netRequest.addQueryParam("needInfo", needInfo);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取广告数据
	 *
	 * @param industryCode
	 * @param offset
	 * @param tag
	 */
	public void requestAdvertData(String industryCode, String offset, String tag) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		// Advert, training, area and tax endpoints use HttpParser, while the account endpoints use
		// HttpActParser.
		netRequest.setClazz(HttpParser.class);
		netRequest.setTag(tag);
		getRequestHeader(netRequest);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setMethodUrl("/ad/list");
		netRequest.addHeaderParam("TradeId", "/ad/list");
		netRequest.addQueryParam("industryCode", industryCode);
		netRequest.addQueryParam("offset", offset);
		// softCode goes in the query here as well as in the shared header.
		netRequest.addQueryParam("softCode", ConstantValue.SOFT_CODE);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取附近培训数据
	 *
	 * @param nsrsbh
	 * @param offset
	 */
	public void requestMyTrain(String nsrsbh, String offset) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpParser.class);
		getRequestHeader(netRequest);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setMethodUrl("/train/near");
		netRequest.addHeaderParam("TradeId", "/train/near");
		netRequest.addQueryParam("nsrsbh", nsrsbh);
		netRequest.addQueryParam("offset", offset);
		// visitorId is added only when onGetLoginStatus returns false, so this path needs
		// onGetCurrentUserInfo to return a non-null user even when logged out.
		if (!UserInfoManager.getInstance().onGetLoginStatus()) {
			netRequest.addQueryParam("visitorId", UserInfoManager.getInstance().onGetCurrentUserInfo().personId);
		}
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 区县地址身份解析器
	 */
	public void requestAreaResolver() {
		// Sends only the shared headers: no query parameters and no tag.
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpParser.class);
		getRequestHeader(netRequest);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setMethodUrl("/api/tax/area/resolver");
		netRequest.addHeaderParam("TradeId", "/api/tax/area/resolver");
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 意见反馈接口,上传纳税人信息，反馈信息
	 * @param category 反馈类型
	 * @param content 反馈内容
	 * @param files 添加的图片
	 * @param phoneNum 用户联系电话
	 */
	public void requestFeedback(String category, String content, List<String> files, String phoneNum) {
		NetRequest netRequest = NetRequest.obtain();
		netRequest.setRequestMethod(RequestMethod.Post);
		netRequest.setClazz(HttpActParser.class);
		getRequestHeader(netRequest);
		netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
		netRequest.setMethodUrl("/tucao/save");
		netRequest.addHeaderParam("TradeId", "/tucao/save");
		netRequest.addQueryParam("category", category);
		// nsrsbh, areaCode and khmc come from the stored selection, not from arguments, so the
		// feedback is tied to whichever company is selected when this runs.
		netRequest.addQueryParam("nsrsbh", SharedPreferences.getSelectAgentId());
		netRequest.addQueryParam("mobile", phoneNum);
		netRequest.addQueryParam("content", content);
		netRequest.addQueryParam("areaCode", SharedPreferences.getPersonAreaCode());
		//回传当前选择的可操作企业的名称，便于在用户反馈信息时查看。
		netRequest.addQueryParam("khmc", SharedPreferences.getSelectAgentName());
		// files must be non-null. Each non-blank path is decoded, passed through compressFactory
		// with 200, and added as its own files part named file.png. For example, ["a.jpg", "",
		// "b.jpg"] gives two parts if both decode.
		for (String file : files) {
			if (!StringUtil.isBlank(file)) {
				Bitmap bitmap = BitmapUtil.compressFactory(BitmapUtil.getBitmap(BaseApplication.app, file), 200);
				if (bitmap!= null) {
					netRequest.addFileParam("files", BitmapUtil.convertBitmap2IS(bitmap),
							"file.png");
					// Recycled only after conversion, for the same reason as in
					// requestRegisterModifyUser.
					bitmap.recycle();
				}
			}
		}
		netRequest.addQueryParam("softCode", ConstantValue.SOFT_CODE);
		netRequest.setINetResultListener(iNetResultListener);
		netRequest.doRequestAsyn();
	}

	/**
	 * 获取主栏目数据Http请求
	 * @param industryCode
	 * @param list
	 */
	public void requestMainGridData(String industryCode, List<Map<String, String>> list, String tag) {
		// Any exception while building or sending is printed and dropped; if it happens before the
		// request is sent, the listener hears nothing.
		try {
			NetRequest netRequest = NetRequest.obtain();
			netRequest.setClazz(HttpParser.class);
			netRequest.setRequestMethod(RequestMethod.Post);
			netRequest.setTag(tag);
			netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
			getRequestHeader(netRequest);
			// TradeId keeps the literal {industryCode} placeholder while the URL gets the value:
			// industryCode "A01" gives method URL /api/tax/risk/A01, and a null code gives
			// /api/tax/risk/null.
			netRequest.addHeaderParam("TradeId", "/api/tax/risk/{industryCode}");
			// The list of maps is handed to setBody as is; these two headers mark the body as
			// JSON.
			netRequest.addHeaderParam("Content-Type", "application/json;charset=utf-8");
			netRequest.addHeaderParam("dataType","json");
			netRequest.setMethodUrl("/api/tax/risk/" + industryCode);
			netRequest.setBody(list);
			netRequest.setINetResultListener(iNetResultListener);
			netRequest.doRequestAsyn();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取专业知识，行业资讯数据
	 * @param industryCode
	 * @param list
	 */
	public void requestInformationOrCourseData(String industryCode, List<Map<String, String>> list, String tag) {
		try {
			NetRequest netRequest = NetRequest.obtain();
			netRequest.setClazz(HttpParser.class);
			netRequest.setRequestMethod(RequestMethod.Post);
			netRequest.setTag(tag);
			netRequest.setBaseUrl("http://203.0.113.10:8601/api/GateRedirect");
			getRequestHeader(netRequest);
			// Same shape as requestMainGridData, including the literal placeholder in TradeId, but
			// under /api/tax/bottom/.
			netRequest.addHeaderParam("TradeId", "/api/tax/bottom/{industryCode}");
			netRequest.addHeaderParam("Content-Type", "application/json;charset=utf-8");
			netRequest.addHeaderParam("dataType","json");
			netRequest.setMethodUrl("/api/tax/bottom/" + industryCode);
			netRequest.setBody(list);
			netRequest.setINetResultListener(iNetResultListener);
			netRequest.doRequestAsyn();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite its name, this returns nothing; it adds the headers every request shares to the
	 * given request.
	 */
	private void getRequestHeader(NetRequest netRequest) {
		// If any step throws, the exception is only printed. Headers added before it stay, the
		// later ones are skipped, and the caller still sends the request.
		try {
			netRequest.addHeaderParam("Cache-Control", "no-cache");
			netRequest.addHeaderParam("Pragma", "no-cache");

			netRequest.addHeaderParam("ChannelId","HswyAndroid");
			// Only the registration sn, selected company id and person id are AES-encrypted, all
			// with the same fixed key; SessionId, token and areaCode go out as stored.
			String djxh = AESCrypt.getInstance().encrypt("YOUR_AES_KEY_16B", SharedPreferences.getRegisterSn());
			String nsrsbh = AESCrypt.getInstance().encrypt("YOUR_AES_KEY_16B", SharedPreferences.getSelectAgentId());
			String userId = AESCrypt.getInstance().encrypt("YOUR_AES_KEY_16B", SharedPreferences.getPersonId());
			netRequest.addHeaderParam("djxh", djxh);
			netRequest.addHeaderParam("nsrsbh", nsrsbh);
			netRequest.addHeaderParam("userId", userId);
			netRequest.addHeaderParam("SessionId", SharedPreferences.getSessionId());
			netRequest.addHeaderParam("softCode", ConstantValue.SOFT_CODE);
			// ClientVersion is the version code from ApkUtil, sent with each request next to
			// softCode.
			netRequest.addHeaderParam("ClientVersion", ApkUtil.getVersionCode());
			netRequest.addHeaderParam("token",SharedPreferences.getToken());
			netRequest.addHeaderParam("areaCode", SharedPreferences.getPersonAreaCode());
			netRequest.addHeaderParam("MessageType", "BYTE-HTTP");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the JSON by hand with the token inserted as is: token abc gives
	 * {"authType":"2","token":"abc"}.
	 */
	private String getUserAuth() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{");
		stringBuilder.append("\"");
		stringBuilder.append("authType");
		stringBuilder.append("\"");
		stringBuilder.append(":");
		stringBuilder.append("\"");
		stringBuilder.append("2");
		stringBuilder.append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"");
		stringBuilder.append("token");
		stringBuilder.append("\"");
		stringBuilder.append(":");
		stringBuilder.append("\"");
		stringBuilder.append(SharedPreferences.getToken());
		stringBuilder.append("\"");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
