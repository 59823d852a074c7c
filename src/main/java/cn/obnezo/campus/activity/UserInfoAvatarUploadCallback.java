/*
 * Reacts to the avatar upload result: on success the stored record of the signed-in user gets the
 * returned path as its head picture and is saved again; on failure the error string is toasted.
 * Both paths then post an empty message to the activity's dataLoader.
 */
package cn.obnezo.campus.activity;

import android.os.Message;

import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.callback.UploadCallback;
import cn.obnezo.common.util.ToastUtil;

class UserInfoAvatarUploadCallback implements UploadCallback {
	
	final UserInfoAvatarUploadTask task;
	
	UserInfoAvatarUploadCallback(UserInfoAvatarUploadTask task) {
		this.task = task;
	}
	
    @Override
	public void onSuccess(String path) {
		// 上传成功,更新用户头像
		User user = UserDao.getInstance(task.activity.context).getUserById(SettingsPrefs.getUserId());
		user.setHeadpic(path);
		UserDao.getInstance(task.activity.context).saveOrUpdate(user);
		
		// The message carries no data; only its arrival matters to the handler.
		task.activity.dataLoader.sendMessage(new Message());
	}

	@Override
	public void onError(int errorId) {
		// 上传失败
		ToastUtil.showShort(task.activity.context, task.activity.getString(errorId));
		task.activity.dataLoader.sendMessage(new Message());
	}

}
