/*
 * Submits the sender application. It checks that a student id was entered and saves it to
 * SettingsPrefs. It then builds a multipart request with four image files and an encrypted JSON
 * message, and sends it through ServerApi. UploadCallback receives the result.
 */
package cn.obnezo.campus.activity;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 申请按钮被点击事件回调函数
 * 图片上传使用的是Lidroid包
 */
class SenderApplyClickListener implements View.OnClickListener {
    final SenderApplyActivity activity;

    SenderApplyClickListener(SenderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String applyJsonFormat = "{\"id\":\"%s\",\"din\":\"%s\"}";
        String stuid = activity.studentIdInput.getText().toString();
        // An empty student id stops here with a tip: nothing is saved or uploaded, and no loading
        // dialog appears.
        if (TextUtils.isEmpty(stuid)) {
            ToastUtil.showLong(activity.context, R.string.input_studentid);
        } else {
            SettingsPrefs.setIdCardNum(stuid);
            // The loading dialog shown here is dismissed by UploadCallback on both success and
            // error.
            LoadingDialog.show(activity.context);
            RequestParams params = new RequestParams();
            // The images go under the indexed names img[0] to img[3] in a fixed order: avatar, ID
            // front, ID back, student card. Each path is imageDir with the file name appended
            // directly.
            params.addBodyParameter("img[0]", new File(activity.imageDir
                    + activity.avatarFileName));
            params.addBodyParameter("img[1]", new File(activity.imageDir
                    + activity.idFrontFileName));
            params.addBodyParameter("img[2]", new File(activity.imageDir
                    + activity.idBackFileName));
            params.addBodyParameter("img[3]", new File(activity.imageDir
                    + activity.stuIdFileName));
            int userid = SettingsPrefs.getUserId();
            // The message has the form {"id":"<userid>","din":"<stuid>"}; for example, user 7 and
            // student id 2015001 give {"id":"7","din":"2015001"}. The id is taken from
            // SettingsPrefs, and HttpPoster.encrypt is applied before the message is sent as
            // "msg".
            String message = String.format(applyJsonFormat, userid, stuid);
            params.addBodyParameter("msg", HttpPoster.encrypt(message));
            ServerApi.sendDeliverApplication(params, new UploadCallback(this));
        }
    }
}
