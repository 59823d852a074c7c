/*
 * Handles the avatar source dialog: choice 0 opens the system image picker and choice 1 opens the
 * camera, each started for a result with a request code equal to the choice so the activity can
 * tell the replies apart.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class UserInfoAvatarDialogListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;
	
	UserInfoAvatarDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		switch (which) {
		case 0:
			// 从本地选择图片
			Intent getLocalImage = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(getLocalImage, 0);
			break;
		case 1:
			// 用相机拍照
			Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write to tmp.jpg in photoDir only when external storage is
			// mounted; otherwise no output file is set on the intent.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(activity.photoDir, "tmp.jpg")));
			}
			activity.startActivityForResult(getCameraImage, 1);
			break;

		default:
			break;
		}
	}
}
