/*
 * Shows the activity's expressTakes list in the history ListView, one row per order. Rows are
 * recycled through a HistoryViewHolder kept as the view tag, so findViewById runs only when a row
 * is first inflated. Each row shows the formatted order time, the company name looked up by id, a
 * coloured status label chosen from the order status, and the order id. Rows for statuses 0 and 1
 * also show a promised delivery time. The activity and its load callbacks own and replace the
 * list; the adapter only reads it.
 */
package cn.obnezo.campus.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.common.util.DateFormatter;
import cn.obnezo.common.util.LogUtil;

class ExpressHistoryAdapter
		extends BaseAdapter {
	final ExpressHistoryEvaluationActivity activity;
	/**
	 * Obtained once from the application context and used to turn a company id into its display
	 * name.
	 */
	ExpressCompanyDao dataCache;

	ExpressHistoryAdapter(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
		this.dataCache = ExpressCompanyDao.getInstance(activity.context.getApplicationContext());
	}

	/**
	 * Shows the promised time in minutes and blanks the text when the value is empty or "0"; for
	 * example "30" gives the promise label, then 30, then the minutes unit. Visibility is set
	 * first because a recycled row may have been hidden by a closed-status case.
	 */
	private void bindPromiseTime(HistoryViewHolder holder, ExpressTake take) {
		holder.promiseText.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(take.getDeliverPromisetime())) {
			if (!take.getDeliverPromisetime().equals("0")) {
				holder.promiseText.setText(this.activity.getString(R.string.label_promise) + take.getDeliverPromisetime() + this.activity.getString(R.string.unit_minutes));
				return;
			}
			holder.promiseText.setText("");
			return;
		}

		holder.promiseText.setText("");
	}

	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		if (this.activity.expressTakes != null) {
			return this.activity.expressTakes.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		if (this.activity.expressTakes != null) {
			return this.activity.expressTakes.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built on every call but is dropped when a recycled view already carries one
		// in its tag.
		HistoryViewHolder holder = new HistoryViewHolder(this);
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.item_express_history, null);
			holder.timeText = ((TextView) convertView.findViewById(R.id.text_time));
			holder.companyText = ((TextView) convertView.findViewById(R.id.text_company));
			holder.statusText = ((TextView) convertView.findViewById(R.id.text_status));
			holder.idText = ((TextView) convertView.findViewById(R.id.text_id));
			holder.promiseText = ((TextView) convertView.findViewById(R.id.text_promise));
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		// This reads the activity's list directly, so the list must be non-null whenever getCount
		// reported rows.
		ExpressTake take = this.activity.expressTakes.get(position);
		holder.timeText.setText(DateFormatter.formatTime(take.getOrderTime()));
		// An isHeavy value of 1 appends a fixed heavy-parcel marker to the company name; any other
		// value shows the plain name.
		if (take.getIsHeavy() == 1) {
			holder.companyText.setText(this.dataCache.getNameById(take.getExpressCompanyId()) + "  (重件)");
		} else {
			holder.companyText.setText(this.dataCache.getNameById(take.getExpressCompanyId()));
		}
		LogUtil.logDebug(ExpressHistoryEvaluationActivity.TAG, "checkgetview " + position + " " + take.toString());
		// Statuses 0 and 1 are open orders and keep the promise line; 2, 3 and the negative codes
		// hide it. An unlisted status sets neither label nor colour, so the row keeps what it last
		// showed.
		switch (take.getStatus()) {
			default:
				break;
			case 0:
				// Text colours are ARGB values packed into ints, and both open statuses share this
				// one.
				holder.statusText.setTextColor(-2702966);
				holder.statusText.setText(R.string.status_created);
				bindPromiseTime(holder, take);
				break;
			case 1:
				holder.statusText.setTextColor(-2702966);
				holder.statusText.setText(R.string.status_ordered);
				bindPromiseTime(holder, take);
				break;
			case 2:
				holder.statusText.setTextColor(-9918258);
				holder.statusText.setText("未确认(已送达)");
				// Closed statuses hide the promise line completely instead of blanking it.
				holder.promiseText.setVisibility(View.GONE);
				break;
			case 3:
				holder.statusText.setTextColor(-10566984);
				holder.statusText.setText("已评价");
				holder.promiseText.setVisibility(View.GONE);
				break;
			case -1:
				holder.statusText.setTextColor(-13726889);
				holder.statusText.setText(R.string.status_delivered);
				holder.promiseText.setVisibility(View.GONE);
				break;
			case -3:
				holder.statusText.setTextColor(-2772699);
				holder.statusText.setText("找不到件");
				holder.promiseText.setVisibility(View.GONE);
				break;
			case -4:
				holder.statusText.setTextColor(-2772699);
				holder.statusText.setText("已取消");
				holder.promiseText.setVisibility(View.GONE);
				break;
			case -5:
				holder.statusText.setTextColor(-2772699);
				holder.statusText.setText("已申诉");
				holder.promiseText.setVisibility(View.GONE);
				break;
			case -6:
				holder.statusText.setTextColor(-2772699);
				holder.statusText.setText("其他原因");
				holder.promiseText.setVisibility(View.GONE);
				break;

		}
		// The id line is set for every status, including unlisted ones.
		holder.idText.setText("订单号 ：" + take.getId());

		return convertView;
	}
}
