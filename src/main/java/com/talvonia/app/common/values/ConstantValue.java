/*
 * Holds app-wide constants: app identifiers, server and page addresses, an encryption key,
 * broadcast actions, intent extra keys, and activity request and result codes. It contains only
 * static final fields and computes nothing.
 */
package com.talvonia.app.common.values;

/**
 * 整个项目的常量
 * 
 */
public class ConstantValue {

	/**
	 * app code
	 */
	public static final String SOFT_CODE = "18020100010000";

	/**
	 * 应用名字
	 */
	public static final String HSWY_ANDROID_APP = "HswyAndroid";

	/**
	 * 本地头像路径
	 */
	public static final String PORTRAIT_URL = "192.168.69.103:8008";

	/**
	 * 初始Url路径
	 */
	public static final String URL_VALUE = "http://203.0.113.88:8601/api/GateRedirect";

	/**
	 * 分享地址路径
	 */
	public static final String SHARE_URL = "http://203.0.113.88";

	/**
	 * 加密Key
	 */
	public static final String HSWY_AES_KEY = "YOUR_AES_KEY_016";

	/**
	 * 信鸽推送服务
	 */
	public static final String XG_PUSH_RECEIVER = "XG_PUSH_RECEIVER";
	/**
	 * Same string as XG_PUSH_RECEIVER, so either name matches the same broadcast action.
	 */
	public static final String BROAD_XG_PUSH_RECEIVER = "XG_PUSH_RECEIVER";
	
	/**
	 * 登陆推送广播
	 */
	public static final String BROAD_LOGIN_PUSH_RECEIVER = "LOGIN_PUSH_RECEIVER";

	/**
	 * intent-key值
	 */

	public static final String INTENT_KEY_CODE_FIRST = "INTENT_KEY_FIRST";
	/**
	 * Extra keys named only by position; each sending and receiving screen pair decides what the
	 * first to fourth extras carry.
	 */
	public static final String INTENT_KEY_CODE_SECOND = "INTENT_KEY_SECOND";
	public static final String INTENT_KEY_CODE_THIRD = "INTENT_KEY_THIRD";
	public static final String INTENT_KEY_CODE_FOUR = "INTENT_KEY_FOUR";

	/**
	 * Activity回调值
	 */

	public static final int ACTIVITY_RETURN_CODE_FIRST = 0x99001;
	/**
	 * Request codes run 0x99001 to 0x99004 and differ only in the last hex digit.
	 */
	public static final int ACTIVITY_RETURN_CODE_SECOND = 0x99002;
	public static final int ACTIVITY_RETURN_CODE_THIRD = 0x99003;
	public static final int ACTIVITY_RETURN_CODE_FOUR = 0x99004;

	/**
	 * Activity回调值
	 */
	public static final int ACTIVITY_RETURN_RESULT_FIRST = 0x99901;
	/**
	 * Result codes use the 0x999xx range, so none of them equals a request code above.
	 */
	public static final int ACTIVITY_RETURN_RESULT_SECOND = 0x99902;
	public static final int ACTIVITY_RETURN_RESULT_THIRD = 0x99903;
	public static final int ACTIVITY_RETURN_RESULT_FOUR = 0x99904;

	/**
	 * 按钮信息
	 */

	// 培训课堂
	public static final String COURSE_URL = "http://203.0.113.88/app/course.html#/";
	// 资讯
	public static final String INFORMATION_URL = "http://203.0.113.88/app/news.html#/";
	// 我的培训
	public static final String MY_TRAIN_URL = "http://203.0.113.88/app/invite.html#/invite/invites";
	// 意见反馈
	public static final String FEEDBACK_URL = "http://203.0.113.88/app/feed-back.html#/";
	// 当前的点金社
	public static final String MEMBER_URL = "http://203.0.113.88/app/member.html#/main/member/";

	/**
	 * Location of the update package.
	 */
	public static final String apkUrl = "http://203.0.113.84/update/hswy-android/talvonia.apk";
	/**
	 * A text file in the same directory as apkUrl.
	 */
	public static final String versionUrl = "http://203.0.113.84/update/hswy-android/talvonia.txt";

}
