/*
 * Two null-safe checks: each returns false for null and otherwise requires the whole string to
 * match a precompiled pattern.
 */
package cn.obnezo.common.util;

import java.util.regex.Pattern;

/**
 * 表单校验：邮箱与密码格式
 */
public class Validator {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * 6 到 16 位，字母、数字或英文标点，不含空格
	 */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}
}
