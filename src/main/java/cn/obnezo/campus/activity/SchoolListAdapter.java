/*
 * List adapter over the activity's searchResults. Each row is a simple_list_item_1 whose text is
 * the entry's name and whose background depends on the entry type. District headers (type 1) get
 * register_blue and schools (type 0) get text_item_white. Rows reuse convertView, and a
 * SchoolListViewHolder stored in the view's tag saves the text lookup.
 */
package cn.obnezo.campus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;

/**
 * 获取学校的列表适配器。
 */
class SchoolListAdapter extends BaseAdapter {
    final SchoolChooseActivity activity;

    SchoolListAdapter(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from searchResults at call time, so the activity must not replace that
        // list without resetting or notifying the adapter.
        return activity.searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not a school or district id; callers read the real ids
        // from searchResults.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolListViewHolder viewHolder = new SchoolListViewHolder(this);

        // A new row is inflated and its text1 TextView cached in the tag. A recycled row takes its
        // holder from the tag, so the holder created above is dropped.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(
                    android.R.layout.simple_list_item_1, null);
            viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolListViewHolder) convertView.getTag();
        }

        // Both branches set a colour, because a recycled row may have been a header and would
        // otherwise keep the blue background.
        if (activity.searchResults.get(position).type == 1) {
            viewHolder.textView.setBackgroundColor(activity.activity.getResources().getColor(
                    R.color.register_blue));
        } else {
            viewHolder.textView.setBackgroundColor(activity.activity.getResources().getColor(
                    R.color.text_item_white));
        }
        viewHolder.textView.setText(activity.searchResults.get(position).name);

        return convertView;
    }
}
