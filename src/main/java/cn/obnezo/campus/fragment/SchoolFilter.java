/*
 * Filters the school suggestions in RegisterSchoolFragment.FilterAdapter. On the first run it
 * snapshots the adapter's current items into mOriginalValues under the adapter lock, and every
 * later run filters from that snapshot, so earlier narrowing never shrinks the source.
 * publishResults then swaps the adapter's visible list and refreshes it, or invalidates it when
 * nothing matched.
 */
package cn.obnezo.campus.fragment;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class SchoolFilter extends Filter {
    final RegisterSchoolFragment.FilterAdapter filterAdapter;

    public SchoolFilter(RegisterSchoolFragment.FilterAdapter filterAdapter) {
        super();
        this.filterAdapter = filterAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (filterAdapter.mOriginalValues == null) {
            // performFiltering runs on the Filter's worker thread, so the copy of mObjects is
            // taken under the adapter's lock.
            synchronized (filterAdapter.mLock) {
                filterAdapter.mOriginalValues = new ArrayList(filterAdapter
                        .mObjects);
            }
        }
        int count = filterAdapter.mOriginalValues.size();
        ArrayList<Object> newValues = new ArrayList<Object>();
        for (int i = 0; i < count; i++) {
            Object value = filterAdapter.mOriginalValues.get(i);
            String valueText = value.toString();
            if (valueText != null) {
                if (constraint != null) {
                    // Matching ignores order and repeats and is case-sensitive: typing "ba" keeps
                    // "abc", and "aa" needs only one 'a'.
                    char[] chars = constraint.toString().toCharArray();
                    // keep the entry only if it contains every typed character
                    boolean all = true;
                    for (char typed : chars) {
                        if (!valueText.contains("" + typed)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        newValues.add(value);
                    }
                } else {
                    newValues.add(value);
                }
            }
        }
        results.values = newValues;
        results.count = newValues.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        filterAdapter.mObjects = (List) results.values;
        if (results.count > 0) {
            filterAdapter.notifyDataSetChanged();
        } else {
            filterAdapter.notifyDataSetInvalidated();
        }
    }
}
