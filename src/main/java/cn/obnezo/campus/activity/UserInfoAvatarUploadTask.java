/*
 * Runnable that uploads the file at activity.avatarPath along with the signed-in user's ID,
 * handing the result to UserInfoAvatarUploadCallback, which reaches the activity back through this
 * task.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.callback.FileUploader;

import java.io.File;

class UserInfoAvatarUploadTask implements Runnable {
	final UserInfoActivity activity;
	
	UserInfoAvatarUploadTask(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 发送图片到服务器
		FileUploader.uploadFile(new File(activity.avatarPath), "http://app.example/apps/process/user/headPicSave.php",
				SettingsPrefs.getUserId(), new UserInfoAvatarUploadCallback(this));
	}

}
