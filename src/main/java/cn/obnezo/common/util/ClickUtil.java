/*
 * Detects repeated clicks on the same view within a given interval, using static state shared by
 * all callers.
 */
package cn.obnezo.common.util;

import android.content.Context;
import android.view.View;

public class ClickUtil {

	private static Context context = null;
	private static long lastClickTime; // 最后点击的时间
	private static View last = null;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * 判断是否是快速双击
	 * 
	 * @param v
	 *            需要判断的view
	 * @param time
	 *            间隔时间，毫秒。短于此间隔即为快速
	 */
	public static boolean isFastDoubleClick(View v, long time) {
		LogUtil.logDebug("Utils", "isFastDoubleClick v" + v);
		long curClickTime = System.currentTimeMillis();
		// A true result leaves last and lastClickTime unchanged. With time 500, clicks at 0, 300
		// and 600 ms give false, true, false, because 600 is measured from 0.
		if (last == v) {
			long timeD = curClickTime - lastClickTime;
			if (0 < timeD && timeD < time) {
				return true;
			}
		}
		last = v;
		lastClickTime = curClickTime;
		return false;
	}
}
