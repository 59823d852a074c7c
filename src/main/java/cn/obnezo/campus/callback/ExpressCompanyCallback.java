/*
 * Delivers a loaded list of ExpressCompany objects, or an error message id on failure.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ExpressCompany;

import java.util.List;

public interface ExpressCompanyCallback {

    void onLoaded(List<ExpressCompany> companies);

    void onError(int errorMsgId);

}
