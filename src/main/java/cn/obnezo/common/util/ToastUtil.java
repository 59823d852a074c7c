/*
 * Shows short or long toasts by reusing one Toast instance for every message.
 */
package cn.obnezo.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Created by the first call with that call's context and duration. Later calls only set the
	 * text, so the duration stays as first set: showLong after showShort still uses the short
	 * length.
	 */
	private static Toast toast;

	public static void showShort(Context ctx, CharSequence chs) {
		if (toast == null) {
			toast = Toast.makeText(ctx, chs, Toast.LENGTH_SHORT);
		} else {
			toast.setText(chs);
		}
		toast.show();
	}

	public static void showShort(Context ctx, int resId) {
		if (toast == null) {
			toast = Toast.makeText(ctx, resId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	public static void showLong(Context ctx, CharSequence chs) {
		if (toast == null) {
			toast = Toast.makeText(ctx, chs, Toast.LENGTH_LONG);
		} else {
			toast.setText(chs);
		}
		toast.show();
	}

	public static void showLong(Context ctx, int resId) {
		if (toast == null) {
			toast = Toast.makeText(ctx, resId, Toast.LENGTH_LONG);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}
}
