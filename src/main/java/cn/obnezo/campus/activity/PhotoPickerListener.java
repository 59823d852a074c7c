/*
 * Handles the image source dialog for the sender application. Choice 0 picks an existing image
 * from the gallery, and choice 1 opens the camera. The request code equals the choice, so the
 * activity's result handler can tell the two paths apart.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoPickerListener implements DialogInterface.OnClickListener {
    final SenderApplyActivity activity;

    PhotoPickerListener(SenderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // Only indices 0 and 1 are handled; any other value starts nothing.
        switch (which) {
        case 0:
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 0);
            break;
        case 1:
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full-size photo is written to imageDir/tmp only when external storage is
            // mounted. Without EXTRA_OUTPUT, the camera returns just a small thumbnail in the
            // result Intent.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(activity.imageDir, "tmp")));
            }
            activity.startActivityForResult(intent, 1);
            break;
        }
    }
}
