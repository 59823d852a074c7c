/*
 * Handles item actions on the sender list. Selecting a row opens MsgChatActivity with that order's
 * user id under mSenderId. A removal gesture deletes nothing: it stores the order in selectedOrder
 * and opens the activity's context menu on the list view.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;

import cn.obnezo.campus.activity.MsgChatActivity;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.view.OnItemActionListener;

class ExpressSenderItemListener implements OnItemActionListener {
    final ExpressSenderFragment owner;

    ExpressSenderItemListener(ExpressSenderFragment expressSenderFragment) {
        this.owner = expressSenderFragment;
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(owner.activity, MsgChatActivity.class);
        // position indexes owner.orders directly, with no header offset; an out-of-range value
        // throws.
        intent.putExtra("mSenderId", owner.orders.get(position).getUserId());
        owner.startActivity(intent);
    }

    @Override
    public void onItemRemoved(int position) {
        //跳出menu
        owner.selectedOrder = owner.orders.get(position);
        LogUtil.logDebug(ExpressSenderFragment.TAG, "onListItemLongClick " + position);
        //显示menu长按菜单
        owner.getActivity().openContextMenu(owner.listView);
    }

}
