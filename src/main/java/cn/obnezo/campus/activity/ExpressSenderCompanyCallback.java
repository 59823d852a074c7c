/*
 * Stores the express companies loaded for ExpressSenderActivity and marks them as loaded; a failed
 * load shows a long toast with the code instead.
 */
package cn.obnezo.campus.activity;

import android.view.Window;

import cn.obnezo.campus.callback.ExpressCompanyCallback;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class ExpressSenderCompanyCallback
		implements ExpressCompanyCallback {
	final ExpressSenderActivity activity;

	ExpressSenderCompanyCallback(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onError(int code) {
		ToastUtil.showLong(this.activity.context, code);
	}

	/**
	 * Invalidating the options panel rebuilds the menu with the loaded companies.
	 */
	public void onLoaded(List<ExpressCompany> list) {
		// hasCompanies is set even for a null or empty list, so it records that loading finished,
		// not that any company exists.
		this.activity.companies = list;
		this.activity.hasCompanies = true;
		this.activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
	}
}
