package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;

class RateSubmitListener
		implements View.OnClickListener {
	final ComfirmRateActivity activity;

	RateSubmitListener(ComfirmRateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Ratings are truncated to whole stars, so 3.5 is sent as 3.
		int speed = (int) this.activity.speedRating.getRating();
		int service = (int) this.activity.serviceRating.getRating();
		int attitude = (int) this.activity.attitudeRating.getRating();
		// The ratings are passed in the order service, speed, attitude, which is not the order they
		// are read in.
		ServerApi.evaluateOrder(this.activity.orderId,
				service + "", speed + "", attitude + "",
				this.activity.remarkEdit.getText().toString(),
				new OrderSubmitCallback(this));
	}
}
