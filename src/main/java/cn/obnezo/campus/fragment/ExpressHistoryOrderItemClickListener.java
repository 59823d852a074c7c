/*
 * Opens ExpressOrderProcessActivity for the tapped history row. It reads the row's id from the
 * owning fragment's jsonOrders, passes it as orderId, and starts the activity for result with
 * request code 1.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.activity.ExpressOrderProcessActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ExpressHistoryOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressHistoryOrderFragment owner;

    ExpressHistoryOrderItemClickListener(ExpressHistoryOrderFragment expressHistoryOrderFragment) {
        this.owner = expressHistoryOrderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jobj;
        try {
            //注意这里不止0开始的位置了，实际要从1开始
            jobj = owner.jsonOrders.getJSONObject(position - 1);
            Intent intent = new Intent(owner.getActivity(), ExpressOrderProcessActivity.class);
            intent.putExtra("orderId", jobj.getString("id"));
            // Started through the activity, not the fragment, so the result with code 1 reaches
            // the activity's onActivityResult.
            owner.getActivity()
                    .startActivityForResult(intent, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
