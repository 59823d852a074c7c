/*
 * Holds the views of one sliding row: its content layout, three action buttons, the sliding group
 * that moves it, and text fields for item details.
 */
package cn.obnezo.common.view;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SlidingItemHolder {

	/**
	 * declare the UI
	 */
	RelativeLayout contentLayout;
	Button leftButton;
	Button middleButton;
	Button rightButton;
	SlidingLeftViewGroup slidingGroup;
	
	TextView title;
	TextView name;
	TextView time;
	TextView quantity;
	
	TextView stateView;
	TextView priceLabel;
	TextView amountView;
	TextView countView;
}
