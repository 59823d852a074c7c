/*
 * Receives the express company list, replaces the locally stored companies with it and fills the
 * activity's company spinner with their names. An error only shows a toast with the given code. On
 * success the list is also kept in activity.companies.
 */
package cn.obnezo.campus.activity;

import android.widget.ArrayAdapter;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ExpressCompanyCallback;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class ExpressCompanyLoader implements ExpressCompanyCallback {
	final ExpressActivity activity;
	
	ExpressCompanyLoader(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int code) {
		ToastUtil.showLong(activity.context, code);
	}
	
	@Override
	public void onLoaded(List<ExpressCompany> companies) {
		activity.companies = companies;
		// The table is cleared before the loop saves each company, so afterwards it holds only the
		// companies from this result.
		ExpressCompanyDao.getInstance(activity.context).clearTable();
		// An empty list leaves the table empty and shows no_company_loaded instead of an adapter.
		int size = activity.companies.size();
		String[] companyName = new String[size];
		for (int i = 0; i < size; i++) {
			ExpressCompanyDao.getInstance(activity.context).save(activity.companies.get(i));
			// Names keep the list's order, so spinner position i matches companies.get(i).
			companyName[i] = activity.companies.get(i).getName();
		}
		if (companyName.length == 0) {
			ToastUtil.showLong(activity.context, R.string.no_company_loaded);
		} else {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					activity.context, R.layout.spinner_layout, companyName);
			activity.companySpinner.setAdapter(arrayAdapter);
			LogUtil.logDebug(ExpressActivity.TAG, companyName.toString());
		}
	}
}
