package cn.obnezo.campus.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Reacts to the message-reminder toggle by showing a short toast on the owning fragment's
 * activity: "yes" when it becomes checked and "no" when it is unchecked. It stores no setting.
 */
class MessageRemindToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserSetMessageRemindFragment fragment;

    MessageRemindToggleListener(UserSetMessageRemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Toast.makeText(fragment.activity, "yes", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.activity, "no", Toast.LENGTH_SHORT).show();
        }
    }
}
