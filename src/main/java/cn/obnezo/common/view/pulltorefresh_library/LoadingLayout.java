package cn.obnezo.common.view.pulltorefresh_library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnezo.campus.R;

/**
 * The indicator at one end of a pull-to-refresh view: a label and a progress wheel in a row of
 * fixed height. The frame around it is as high as the pull goes, so a short pull shows only the
 * part of the row next to the content.
 */
class LoadingLayout extends FrameLayout {

	static final int CONTENT_HEIGHT_DP = 56;

	private final boolean fromStart;
	private final TextView label;
	private final ProgressBar progress;
	private final int contentHeight;

	LoadingLayout(Context context, boolean fromStart) {
		super(context);
		this.fromStart = fromStart;
		contentHeight = Math.round(CONTENT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		row.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		label = new TextView(context);
		label.setTextColor(Color.DKGRAY);
		label.setPadding(contentHeight / 6, 0, 0, 0);
		row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// the row keeps its height; the header shows its lower part first, the footer its upper part
		addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, contentHeight,
				fromStart ? Gravity.BOTTOM : Gravity.TOP));
		reset();
	}

	/** How far the user has to pull before a release starts a refresh. */
	int getContentSize() {
		return contentHeight;
	}

	CharSequence getLabel() {
		return label.getText();
	}

	void reset() {
		progress.setVisibility(View.GONE);
		label.setText(fromStart ? R.string.ptr_pull_label : R.string.ptr_pull_up_label);
	}

	void pullToRefresh() {
		reset();
	}

	void releaseToRefresh() {
		progress.setVisibility(View.GONE);
		label.setText(fromStart ? R.string.ptr_release_label : R.string.ptr_release_up_label);
	}

	void refreshing() {
		progress.setVisibility(View.VISIBLE);
		label.setText(R.string.ptr_refreshing_label);
	}
}
