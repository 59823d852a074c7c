package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.obnezo.campus.R;
import cn.obnezo.campus.push.PushRestClient;

/**
 * 推送调试界面：设置标签、删除标签、发送测试推送
 */
public class PushDemoActivity extends Activity {

    static String TAG = PushDemoActivity.class.getSimpleName();

    // 测试推送的消息内容
    EditText messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_push);

        // 启动推送（绑定后才能设置标签）
        PushRestClient.startPush(getApplicationContext());

        messageEdit = (EditText) findViewById(R.id.message);
        findViewById(R.id.button_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsDialog(true);
            }
        });
        findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsDialog(false);
            }
        });
        findViewById(R.id.button_three).setOnClickListener(new PushTestClickListener(this));
    }

    /**
     * 输入标签（逗号分隔）的对话框
     */
    private void showTagsDialog(boolean set) {
        EditText input = new EditText(this);
        input.setHint(R.string.push_demo_tags_hint);
        new AlertDialog.Builder(this)
                .setTitle(set ? R.string.push_demo_set_tags : R.string.push_demo_del_tags)
                .setView(input)
                .setPositiveButton(android.R.string.ok,
                        set ? new SetTagsClickListener(this, input) : new DelTagsClickListener(this, input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
