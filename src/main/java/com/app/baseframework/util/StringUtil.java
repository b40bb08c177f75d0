/*
 * Null-tolerant string checks: the blank pair ignores whitespace, the empty pair does not.
 */
package com.app.baseframework.util;

/**
 * 字符串判断工具。
 */
public class StringUtil {

	/** null、"" 或只含空白字符时为 true */
	public static boolean isBlank(String s) {
		// trim() strips only characters up to U+0020, so "  " is blank but a string of U+3000
		// spaces is not.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/** null 或 "" 时为 true（空白字符不算空） */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
