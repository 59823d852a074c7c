/*
 * Callback that receives the whole trolley list after an item changes.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.model.TrolleyInfo;

import java.util.List;

public interface TrolleyChangeListener {

    public void onTrolleyChanged(List<TrolleyInfo> list);

}
