/*
 * Callbacks telling a listener that the item at a position was selected or removed.
 */
package cn.obnezo.common.view;

public interface OnItemActionListener {
    void onItemSelected(int position);

    void onItemRemoved(int position);
}
