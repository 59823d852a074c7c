/*
 * Fills the express history list with one row per JSONObject in the owning fragment's jsonOrders
 * array, showing time, company, status and order number. A row view is inflated once, and its
 * TextViews are cached in an ExpressHistoryOrderViewHolder stored as the view's tag. A recycled
 * row then refills those cached fields instead of searching the layout again.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.DateFormatter;

import org.json.JSONException;
import org.json.JSONObject;

class ExpressHistoryOrderAdapter extends BaseAdapter {
    final ExpressHistoryOrderFragment owner;

    ExpressHistoryOrderAdapter(ExpressHistoryOrderFragment expressHistoryOrderFragment) {
        this.owner = expressHistoryOrderFragment;
    }

    @Override
    public int getCount() {
        // The row count comes straight from jsonOrders, so that array must be non-null before the
        // list first asks.
        return owner.jsonOrders.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the index is out of range or holds no object, since the JSONException
        // is caught here.
        JSONObject jobj = null;
        try {
            jobj = owner.jsonOrders.getJSONObject(position);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but it is kept only when a new view is inflated;
        // for a recycled view the tagged holder replaces it.
        ExpressHistoryOrderViewHolder holder = new ExpressHistoryOrderViewHolder(this);
        if (convertView == null) {
            convertView = owner.getActivity().getLayoutInflater().inflate(R.layout.express_list_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.orderNo = (TextView) convertView.findViewById(R.id.order_no);
            convertView.setTag(holder);

        } else {
            holder = (ExpressHistoryOrderViewHolder) convertView.getTag();
        }

        JSONObject jobj;
        try {
            jobj = owner.jsonOrders.getJSONObject(position);
            holder.time.setText(DateFormatter.formatTime(jobj.getString("Time")));
            // isHeavy equal to 1 adds the heavy-parcel note to the company name; a missing key
            // throws, and the rest of the row is skipped.
            if(jobj.getInt("isHeavy")==1){
                holder.company.setText(jobj.getString("ExpressCompany")+"  (重件)");
            }else{
                holder.company.setText(jobj.getString("ExpressCompany"));
            }

            holder.status.setText(jobj.getString("Status"));
            // Codes -4 and -3 share one colour, and a code with no case (0 or -2, for example)
            // sets nothing, so a recycled view keeps its previous colour.
            switch (jobj.getInt("orderStatus")) {
                case -4:
                case -3:
                    holder.status.setTextColor(0xffd5b125);
                    break;
                case -1:
                    holder.status.setTextColor(0xff2e8b57);
                    break;
                case 1:
                    holder.status.setTextColor(0xffd6c18a);
                    break;
                case 2:
                    holder.status.setTextColor(0xff68a8ce);
                    break;
                case 3:
                    holder.status.setTextColor(0xff5ec2b8);
                    break;
            }
            holder.orderNo.setText("订单号 ：" + jobj.getString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return convertView;
    }
}
