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
		int thirdRating = (int) this.activity.speedRating.getRating();
		int firstRating = (int) this.activity.serviceRating.getRating();
		int secondRating = (int) this.activity.attitudeRating.getRating();
		// The ratings are passed in the order first, third, second, which is not the order they
		// are read in.
		ServerApi.evaluateOrder(this.activity.orderId,
				firstRating + "", thirdRating + "", secondRating + "",
				this.activity.remarkEdit.getText().toString(),
				new OrderSubmitCallback(this));
	}
}
