/*
 * Click handler for an action on one row of the sliding list. It builds a summary message from the
 * row holder's text views, then opens a dialog chosen by the adapter's current whichPage. Confirm
 * buttons get listeners that later call updateExpressStatus on the adapter with this listener's
 * position and holder, so those values are read only when the user answers. The builder and the
 * dialog field belong to the adapter and every row's listener uses them, so each click replaces
 * the dialog stored before.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

class ExpressActionClickListener implements View.OnClickListener {
    final SlidingLeftItemAdapter adapter;
    final SlidingItemHolder holder;
    final int position;

    ExpressActionClickListener(SlidingLeftItemAdapter adapter, SlidingItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The message sits in a static field that every adapter instance uses. Its first line is
        // the name, a space and the title, and its second line is the amount.
        SlidingLeftItemAdapter.builderMessage = this.holder.name.getText().toString() + " " + this.holder.title.getText().toString() + "\n" + this.holder.amountView.getText().toString();

        // The builder and dialog are the adapter's own. Each branch resets title, message and both
        // buttons before create, so no earlier row's settings remain. A whichPage outside 0 to 3
        // opens nothing.
        if (this.adapter.whichPage == SlidingLeftItemAdapter.PAGE_CANCEL) {
            this.adapter.builder.setTitle(R.string.manual_title_3);
            this.adapter.builder.setMessage(SlidingLeftItemAdapter.builderMessage);
            this.adapter.builder.setPositiveButton(this.adapter.mContext.getString(R.string.ok_button_tips), new RevertStatusConfirmListener(this));
            this.adapter.builder.setNegativeButton(R.string.cancel_btn_label, new DialogDismissListener(this));
            this.adapter.dialog = this.adapter.builder.create();
            this.adapter.dialog.show();
        } else if (this.adapter.whichPage == SlidingLeftItemAdapter.PAGE_UNDEAL) {
            // On the unhandled page, an empty expected time gives a plain confirm dialog, and any
            // non-empty expected time opens a time picker instead.
            if (TextUtils.isEmpty(this.adapter.mListExpress.get(this.position).getUserExprectTime())) {
                this.adapter.builder.setTitle(R.string.manual_title_1);
                this.adapter.builder.setMessage(SlidingLeftItemAdapter.builderMessage);
                this.adapter.builder.setPositiveButton(this.adapter.mContext.getString(R.string.ok_button_tips), new TakeOrderConfirmListener(this));
                this.adapter.builder.setNegativeButton(R.string.cancel_btn_label, new SecondDialogDismissListener(this));
                this.adapter.dialog = this.adapter.builder.create();
                this.adapter.dialog.show();
            } else {
                // The picker opens at the current hour and minute, in 24-hour mode (the last
                // constructor argument).
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // The chosen time goes to FollowTimeSetListener, which saves status "0" with that
                // time, and no confirm step follows.
                this.adapter.dialog = new TimePickerDialog(this.adapter.mContext, new FollowTimeSetListener(this), hour, minute, true);
                this.adapter.dialog.setTitle(R.string.order_title_1);
                this.adapter.dialog.show();
            }
        } else if (this.adapter.whichPage == SlidingLeftItemAdapter.PAGE_FOCUS) {
            this.adapter.builder.setTitle(R.string.manual_title_1);
            this.adapter.builder.setMessage(SlidingLeftItemAdapter.builderMessage);
            this.adapter.builder.setPositiveButton(this.adapter.mContext.getString(R.string.ok_button_tips), new TakeOrderConfirmListenerB(this));
            this.adapter.builder.setNegativeButton(R.string.cancel_btn_label, new ThirdDialogDismissListener(this));
            this.adapter.dialog = this.adapter.builder.create();
            this.adapter.dialog.show();
        } else if (this.adapter.whichPage == SlidingLeftItemAdapter.PAGE_TAKE) {
            // The taken page confirms through ShipOutConfirmListener and cancels through
            // CancelClickListener rather than a plain dismiss listener.
            this.adapter.builder.setTitle(R.string.manual_title_0);
            this.adapter.builder.setMessage(SlidingLeftItemAdapter.builderMessage);
            this.adapter.builder.setPositiveButton(this.adapter.mContext.getString(R.string.ok_button_tips), new ShipOutConfirmListener(this));
            this.adapter.builder.setNegativeButton(R.string.cancel_btn_label, new CancelClickListener(this));
            this.adapter.dialog = this.adapter.builder.create();
            this.adapter.dialog.show();
        }
    }
}
