/*
 * Stores the dormitories loaded for ExpressSenderActivity and marks them as loaded; a failed load
 * shows a long toast with the code instead.
 */
package cn.obnezo.campus.activity;

import android.view.Window;

import cn.obnezo.campus.callback.DormitoryCallback;
import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class ExpressSenderDormitoryCallback
		implements DormitoryCallback {
	final ExpressSenderActivity activity;

	ExpressSenderDormitoryCallback(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onError(int code) {
		ToastUtil.showLong(this.activity.context, code);
	}

	/**
	 * Invalidating the options panel rebuilds the menu with the loaded dormitories.
	 */
	public void onLoaded(List<Dormitory> list) {
		// hasDormitories is set even for a null or empty list, so it records that loading
		// finished, not that any dormitory exists.
		this.activity.dormitories = list;
		this.activity.hasDormitories = true;
		this.activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
	}
}
