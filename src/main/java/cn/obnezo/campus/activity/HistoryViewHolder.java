package cn.obnezo.campus.activity;

import android.widget.TextView;

/**
 * Holds the five text views of one history row so ExpressHistoryAdapter can rebind a recycled row
 * without looking them up again.
 */
class HistoryViewHolder {
	TextView companyText;
	TextView idText;
	TextView promiseText;
	TextView statusText;
	TextView timeText;
	final ExpressHistoryAdapter adapter;

	HistoryViewHolder(ExpressHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
