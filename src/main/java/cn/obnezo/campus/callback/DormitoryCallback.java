/*
 * Delivers a loaded list of Dormitory objects, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.Dormitory;

import java.util.List;

public interface DormitoryCallback {
    void onLoaded(List<Dormitory> dorms);

    void onError(int messageResId);
}
