/*
 * Adapts the fragment's records list to the rows of the points history list, in the reverse of the
 * list's order: position 0 shows the last record. getView reuses rows through ScoreViewHolder
 * tags. It fills in the time, a label chosen from the record's way code, and the value. The
 * adapter reads records on every call instead of keeping a copy, so the fragment can replace the
 * list and then call notifyDataSetChanged.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresRecord;
import cn.obnezo.common.util.LogUtil;

class PointsHistoryAdapter extends BaseAdapter {
    /**
     * Owning fragment. Its records and activity fields are read on each call.
     */
    final PointsHistoryFragment pointsHistoryFragment;

    PointsHistoryAdapter(PointsHistoryFragment pointsHistoryFragment) {
        this.pointsHistoryFragment = pointsHistoryFragment;
    }

    @Override
    public int getCount() {
        // PointsHistoryLoadCallback swaps a null result for an empty list before notifying, so the
        // count is zero in that case.
        return pointsHistoryFragment.records.size();
    }

    @Override
    public Object getItem(int position) {
        // The index is mirrored: with 5 records, position 0 returns index 4 and position 4 returns
        // index 0.
        return pointsHistoryFragment.records.get(pointsHistoryFragment.records.size() - position
                - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id points at a different record once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built on every call. In the recycled branch it is replaced by the one stored
        // in the row's tag.
        ScoreViewHolder holder = new ScoreViewHolder(this);
        // Only a freshly inflated row looks up its three text views. They are stored in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = pointsHistoryFragment.activity.getLayoutInflater()
                    .inflate(R.layout.row_points_history, null);
            holder.timeView = (TextView) convertView.findViewById(R.id
                    .points_history_item_time);
            holder.wayView = (TextView) convertView.findViewById(R.id
                    .points_history_item_way);
            holder.valueView = (TextView) convertView.findViewById(R.id
                    .points_history_item_value);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        try {
            // Uses the same mirrored index as getItem, so row content and getItem agree for any
            // position.
            ScoresRecord record = pointsHistoryFragment.records
                    .get(pointsHistoryFragment.records.size() - position - 1);
            System.out.print(record);
            holder.timeView.setText(record.getTime());
            // Each known way code picks a fixed string resource by id. Any other code is logged
            // together with its value and gets a fallback label.
            switch (record.getWay()) {
                case 1001:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296671));
                    break;
                case 1002:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296663));
                    break;
                case 1003:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296669));
                    break;
                case 1004:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296670));
                    break;
                case 1005:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296668));
                    break;
                case 1011:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296665));
                    break;
                case 1012:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296664));
                    break;
                case 1013:
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296666));
                    break;
                default:
                    LogUtil.logError(PointsHistoryFragment.TAG,
                            "other score way" + record.getWay());
                    holder.wayView.setText(pointsHistoryFragment.activity.getString(
                            2131296667));
                    break;
            }
            // Prefixing an empty string turns the value into its text form before it is shown.
            holder.valueView.setText("" + record.getValue());
        } catch (ArrayStoreException ase) {
            ase.printStackTrace();
        }
        return convertView;
    }
}
