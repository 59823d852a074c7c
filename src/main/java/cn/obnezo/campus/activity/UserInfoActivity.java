package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.PicSelectListener;
import cn.obnezo.campus.fragment.UserInfoFragment;
import cn.obnezo.campus.session.CampusPaths;
import cn.obnezo.common.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息: hosts UserInfoFragment in pullRefresh. A tapped row opens UserInfoResetActivity
 * (request code 3); the avatar is picked from the gallery (0) or the camera (1) and uploaded by
 * UserInfoAvatarUploadTask on a worker thread. Any change sets result code 1000 for MainActivity.
 */
public class UserInfoActivity extends Activity implements PicSelectListener {
	private static final String TAG = UserInfoActivity.class.getSimpleName();

	Context context = this;

	/** 头像存储目录 */
	String photoDir;

	/** 待上传的头像文件 */
	String avatarPath;

	/** Rebuilds the fragment after an upload or an edit; see UserInfoHandler. */
	Handler dataLoader;

	FragmentTransaction transaction;

	static FragmentManager fragmentManager;

	/** The upload runs here, off the UI thread, because FileUploader blocks. */
	private HandlerThread uploadThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		((TextView) findViewById(R.id.title)).setText(R.string.uc_user_info_title);
		findViewById(R.id.back).setOnClickListener(new UserInfoCloseListener(this));

		CampusPaths.createAvatarDir();
		photoDir = CampusPaths.getAvatarPath();

		dataLoader = new UserInfoHandler(this);

		fragmentManager = getFragmentManager();
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.pullRefresh, new UserInfoFragment());
		transaction.commit();
	}

	@Override
	public void onSelectPic(View parent) {
		String[] items = new String[] { getString(R.string.uc_avatar_from_gallery),
				getString(R.string.uc_avatar_from_camera) };
		new AlertDialog.Builder(this)
				.setTitle(R.string.uc_avatar_title)
				.setItems(items, new UserInfoAvatarDialogListener(this))
				.setNegativeButton(R.string.uc_cancel, new UserInfoDismissListener(this))
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // 相册
			if (resultCode == RESULT_OK && data != null && data.getData() != null
					&& copyPicture(data)) {
				uploadAvatar();
			}
			break;
		case 1: // 相机
			if (resultCode == RESULT_OK) {
				avatarPath = new File(photoDir, "tmp.jpg").getPath();
				uploadAvatar();
			}
			break;
		case 3: // 修改了某项资料
			dataLoader.sendMessage(new Message());
			break;
		default:
			break;
		}
	}

	/** Copies the picked picture into photoDir, so the uploader gets a plain file. */
	private boolean copyPicture(Intent data) {
		File file = new File(photoDir, "avatar.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			if (in == null) {
				return false;
			}
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		avatarPath = file.getPath();
		return true;
	}

	private void uploadAvatar() {
		LoadingDialog.show(this);
		if (uploadThread == null) {
			uploadThread = new HandlerThread("avatar_upload");
			uploadThread.start();
		}
		new Handler(uploadThread.getLooper()).post(new UserInfoAvatarUploadTask(this));
	}

	/** 资料已更新: MainActivity refreshes the user page on result code 1000. */
	void setResultUpdated() {
		setResult(1000);
	}

	@Override
	protected void onDestroy() {
		if (uploadThread != null) {
			uploadThread.quitSafely();
		}
		super.onDestroy();
	}
}
