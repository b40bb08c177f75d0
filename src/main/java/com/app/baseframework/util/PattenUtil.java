/*
 * Checks whole strings against two precompiled patterns: a mainland mobile number and a taxpayer
 * identifier.
 */
package com.app.baseframework.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具。
 */
public class PattenUtil {

	/** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	/** 纳税人识别号：15、17、18 或 20 位数字/字母 */
	private static final Pattern COMPANY_NUM = Pattern.compile("[0-9A-Za-z]{15}|[0-9A-Za-z]{17,18}|[0-9A-Za-z]{20}");

	public static boolean isMobile(String s) {
		// matches() needs the entire string to fit, so 13812345678 passes while 12812345678 or a
		// 12-digit string fails.
		return MOBILE.matcher(s).matches();
	}

	public static boolean isCompanyNum(String s) {
		// Only lengths 15, 17, 18 and 20 pass, so a 16- or 19-character code fails.
		return COMPANY_NUM.matcher(s).matches();
	}
}
