/*
 * Dialog button handler that reads comma-separated text from the input, splits it into tags, and
 * sets those tags through the Baidu push PushManager using the application context.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

import cn.obnezo.common.util.AppConfig;

class SetTagsClickListener implements DialogInterface.OnClickListener {
    final PushDemoActivity activity;
    final EditText input;

    SetTagsClickListener(PushDemoActivity pushDemoActivity, EditText input) {
        this.activity = pushDemoActivity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed and split by AppConfig.splitCsv into a tag
        // list.
        List<String> tags = AppConfig.splitCsv(input.getText().toString());
        PushManager.setTags(activity.getApplicationContext(), tags);
    }
}
