/*
 * Static helpers over application settings: reading manifest meta-data, storing a bind flag and a
 * log entry in the default SharedPreferences, and splitting comma-separated strings.
 */
package cn.obnezo.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置。
 *
 * 配置信息保存在AndroidManifest.xml中
 *
 */
public class AppConfig {

	public static String sharedText = "";

	/**
	 * 获取AndroidManifest.xml中的属性
	 */
	public static String getMetaData(Context context, String name) {
		// Stays null when context or name is null, the package is not found, there is no
		// meta-data, or the key is absent. Bundle.getString also returns null for a value that is
		// not a String.
		String value = null;
		if (context != null && name != null) {
			try {
				ApplicationInfo info = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = null;
				if (info != null) {
					bundle = info.metaData;
				}
				if (bundle != null) {
					value = bundle.getString(name);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return value;
	}

	/**
	 * 设置用户绑定状态标识。
	 */
	public static void setBindFlag(Context context, boolean bind) {
		// Stored as "ok" or "not" under bind_flag. commit writes synchronously before returning.
		String bindFlag = "not";
		if (bind) {
			bindFlag = "ok";
		}
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("bind_flag", bindFlag);
		editor.commit();
	}

	/**
	 * 按“,”拆分字符串
	 */
	public static List<String> splitCsv(String tagIdsCSV) {
		// Null or empty input gives null, not an empty list. Empty fields are kept: "a,,b" gives
		// [a, , b] and "a," gives [a, ].
		List<String> tags = null;
		if (tagIdsCSV != null && !tagIdsCSV.equals("")) {
			tags = new ArrayList<String>();
			int index = tagIdsCSV.indexOf(',');
			while (index != -1) {
				tags.add(tagIdsCSV.substring(0, index));
				index++;
				tagIdsCSV = tagIdsCSV.substring(index);
				index = tagIdsCSV.indexOf(',');
			}
			tags.add(tagIdsCSV);
		}
		return tags;
	}

	/**
	 * 获取日志
	 */
	public static String getLogText(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getString("log_text", "");
	}

	/**
	 * 存储一条日志
	 */
	public static void setLogText(Context context, String text) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		// Replaces any earlier entry rather than appending to it.
		editor.putString("log_text", text);
		editor.commit();//提交修改
	}
}
