package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsCategory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Categories arrive either as objects through onLoaded or as string maps through onMapsLoaded.
 */
public interface GoodsCategoryCallback {
    void onLoaded(ArrayList<GoodsCategory> list);

    void onError(int messageResId);

    /**
     * @param mapList categories returned as maps instead of objects
     */
    void onMapsLoaded(ArrayList<Map<String, String>> mapList);
}
