/*
 * Delivers a loaded list of GoodsInfo objects, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsInfo;

import java.util.List;

public interface GoodsInfoCallback {
    void onLoaded(List<GoodsInfo> list);

    void onError(final int messageResId);
}
