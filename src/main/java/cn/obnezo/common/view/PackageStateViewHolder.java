/*
 * View holder that pairs a title text and a value text for one package-state row.
 */
package cn.obnezo.common.view;

import android.widget.TextView;

class PackageStateViewHolder {
    final PackageStateAdapter adapter;
    TextView titleText, valueText;

    PackageStateViewHolder(PackageStateAdapter adapter) {
        this.adapter = adapter;
    }
}
