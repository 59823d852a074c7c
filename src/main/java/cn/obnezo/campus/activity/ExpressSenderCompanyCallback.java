package cn.obnezo.campus.activity;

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
	 * Feature 0 is the options panel. Invalidating it rebuilds the menu with the loaded companies.
	 */
	public void onLoaded(List<ExpressCompany> list) {
		this.activity.companies = list;
		this.activity.hasCompanies = true;
		this.activity.getWindow().invalidatePanelMenu(0);
	}
}
