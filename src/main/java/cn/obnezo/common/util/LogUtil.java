/*
 * Wraps android.util.Log with one method per level, all gated by a flag copied from
 * cn.obnezo.campus.AppConfig.debugEnabled. When showStack is set, the given tag is replaced by a
 * Class.method():line label built from stack frame 3. Otherwise the tag and message go straight to
 * Log.
 */
package cn.obnezo.common.util;

import android.util.Log;

public class LogUtil {

	/**
	 * Read once when the class initialises, so later changes to debugEnabled have no effect here.
	 */
	private static boolean show = cn.obnezo.campus.AppConfig.debugEnabled; // 是否显示
	private static boolean showStack = false;
	
	public static void logError(String TAG, String msg) {
		if (show) {
			if (showStack) {
				StackTraceElement[] tarray = Thread.currentThread().getStackTrace();
				if (tarray.length < 4) {
					Log.e(TAG, "Stack to shallow");
				} else {
					// Keeps only the text after the last dot: for example, a.b.Foo gives Foo.
					String str = tarray[3].getClassName();
					Log.e(str.substring(str.lastIndexOf(".") + 1) + "." + tarray[3].getMethodName() 
							+ "():" + tarray[3].getLineNumber(), msg);
				}
			} else {
				Log.e(TAG, msg);
			}
		}
	}
	
	/**
	 * Uses the same scheme as logError at debug level. A too-shallow stack is still reported
	 * through Log.e.
	 */
	public static void logDebug(String TAG, String msg) {
		if (show) {
			if (showStack) {
				StackTraceElement[] tarray = Thread.currentThread().getStackTrace();
				if (tarray.length < 3) {
					Log.e(TAG, "Stack to shallow");
				} else {
					String str = tarray[3].getClassName();
					Log.d(str.substring(str.lastIndexOf(".") + 1) + "." + tarray[3].getMethodName() 
							+ "():" + tarray[3].getLineNumber(), msg);
				}
			} else {
				Log.d(TAG, msg);
			}
		}
	}

	public static void logInfo(String TAG, String msg) {
		if (show) {
			if (showStack) {
				StackTraceElement[] tarray = Thread.currentThread().getStackTrace();
				if (tarray.length < 3) {
					Log.e(TAG, "Stack to shallow");
				} else {
					String str = tarray[3].getClassName();
					Log.i(str.substring(str.lastIndexOf(".") + 1) + "." + tarray[3].getMethodName() 
							+ "():" + tarray[3].getLineNumber(), msg);
				}
			} else {
				Log.i(TAG, msg);
			}
		}
	}

	public static void logWarn(String TAG, String msg) {
		if (show) {
			if (showStack) {
				StackTraceElement[] tarray = Thread.currentThread().getStackTrace();
				if (tarray.length < 3) {
					Log.e(TAG, "Stack to shallow");
				} else {
					String str = tarray[3].getClassName();
					Log.w(str.substring(str.lastIndexOf(".") + 1) + "." + tarray[3].getMethodName() 
							+ "():" + tarray[3].getLineNumber(), msg);
				}
			} else {
				Log.w(TAG, msg);
			}
		}
	}

	public static void logVerbose(String TAG, String msg) {
		if (show) {
			if (showStack) {
				StackTraceElement[] tarray = Thread.currentThread().getStackTrace();
				if (tarray.length < 3) {
					Log.e(TAG, "Stack to shallow");
				} else {
					String str = tarray[3].getClassName();
					Log.v(str.substring(str.lastIndexOf(".") + 1) + "." + tarray[3].getMethodName() 
							+ "():" + tarray[3].getLineNumber(), msg);
				}
			} else {
				Log.v(TAG, msg);
			}
		}
	}
	
}
