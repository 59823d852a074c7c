/*
 * Callback interface with a single no-argument method, onRefresh, that returns nothing.
 */
package cn.obnezo.common.view;

public interface RefreshListener {

    public void onRefresh();

}
