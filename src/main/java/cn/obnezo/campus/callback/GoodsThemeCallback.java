/*
 * Delivers two lists loaded together, goods and themes, or an error message id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;

import java.util.List;

public interface GoodsThemeCallback {
    void onLoaded(List<GoodsInfo> goodsList, List<ThemeInfo> themeList);

    void onError(int errorMsgId);
}
