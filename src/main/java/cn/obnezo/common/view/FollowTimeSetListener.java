/*
 * Time-picker callback that saves the row with status "0" and today's date at the picked time.
 */
package cn.obnezo.common.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class FollowTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ExpressActionClickListener parent;

    FollowTimeSetListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());

        // Only the hour, minute and second are replaced, so picking 14:05 gives today's date
        // followed by 14:05:00, which is passed on with a leading "|".
        now.setHours(hourOfDay);
        now.setMinutes(minute);
        now.setSeconds(0);

        String time = sdfd.format(now);
        this.parent.adapter.updateExpressStatus(this.parent.position, this.parent.holder, "0", "|" + time, "关注成功!");
    }
}
