package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.CampusPaths;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.net.PhotoUpload;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Courier application screen. onCreate sets no layout; which page appears depends on the apply
 * status the server returns: showApplyForm, showApplying or showApplyDetails.
 */
public class SenderApplyActivity extends Activity {

    private static final String TAG = SenderApplyActivity.class.getSimpleName();

    // 通用上下文
    Context context = this;

    // 用户实名认证的照片文件夹
    String imageDir = null;

    private PhotoUpload[] uploads = null;

    private User user;
    private ImageView avatarView;
    private ImageView idFrontView;
    private ImageView idBackView;
    private ImageView stuIdView;

    EditText studentIdInput;

    private CheckBox agreeBox;
    private Button submitButton;

    // 申请的图片文件名
    String avatarFileName = "RealAvatar";
    String idFrontFileName = "IDFront";
    String idBackFileName = "IDBack";
    String stuIdFileName = "StuID";

    // 当前正在修改的图片名字, 只是在 showPhotoChooser() 和 saveBitmap() 之间
    private String pendingFileName = null;  // 只有上面的4种 fileName

    // 用户选择的 ImageView 对象地址, 上面4种文件名就是 4个imageView 的照片
    private ImageView targetView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user has to be loaded before the status request, because every show method reads the
        // user's name and phone.
        loadUser();
        loadApplyStatus();
    }

    //***************************************************************************
    // 打开页面时的操作：
    // 1. 从数据库中读取用户信息
    // 2. 根据用户申请的状态, 显示不同的内容
    //***************************************************************************

    /**
     * 从数据库中读取用户信息
     */
    private void loadUser() {
        user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());
    }

    /**
     * 根据用户申请的状态, 显示不同的内容
     */
    private void loadApplyStatus() {
        // The loading dialog opens before the request so it covers the wait for
        // SenderApplyCallback.
        LoadingDialog.show(context);
        // The numeric user id is sent as text.
        ServerApi.checkDeliverStatus(SettingsPrefs.getUserId() + "", new SenderApplyCallback(this));
    }

    //***************************************************************************
    // 展示详细的申请步骤
    //***************************************************************************

    private void initFileNames() {
        // 生成用户照片存储的文件夹
        CampusPaths.setUserDir(SettingsPrefs.getUserIdSecret());
        CampusPaths.createIdVerifyDir();
        imageDir = CampusPaths.getIdVerifyPath();

        // Replaces the default names with per-user ones. For example, user id 42 gives 42_1.jpg,
        // 42_2.jpg, 42_3.jpg and 42_4.jpg. bindViews and saveBitmap build their paths from these
        // names.
        avatarFileName = SettingsPrefs.getUserId() + "_1.jpg";
        idFrontFileName = SettingsPrefs.getUserId() + "_2.jpg";
        idBackFileName = SettingsPrefs.getUserId() + "_3.jpg";
        stuIdFileName = SettingsPrefs.getUserId() + "_4.jpg";
    }

    /**
     * 绑定用户申请的表单页面的相应数据
     */
    private void bindViews() {
        ((TextView) findViewById(R.id.name)).setText(user.getName());
        ((TextView) findViewById(R.id.phone)).setText(user.getPhone());
        studentIdInput = (EditText) findViewById(R.id.college_id);
        studentIdInput.setText(SettingsPrefs.getIdCardNum());

        // 刚打开页面时的图片, 从文件夹中读
        avatarView = (ImageView) findViewById(R.id.avatar);
        idFrontView = (ImageView) findViewById(R.id.id_front);
        idBackView = (ImageView) findViewById(R.id.id_back);
        stuIdView = (ImageView) findViewById(R.id.student_id);

        // A replaced photo reuses the same file name, so the disk cache is off to keep the shown
        // picture tied to the file's current contents.
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDiskCacheEnabled(false);

        // The path is plain concatenation: imageDir followed by a name such as 42_1.jpg.
        bitmapUtils.display(avatarView, imageDir + avatarFileName);
        bitmapUtils.display(idFrontView, imageDir+idFrontFileName);
        bitmapUtils.display(idBackView, imageDir+idBackFileName);
        bitmapUtils.display(stuIdView, imageDir+stuIdFileName);

        agreeBox = (CheckBox) findViewById(R.id.agreement);
        agreeBox.setChecked(true);  // 默认选中
        submitButton = (Button) findViewById(R.id.submit_application);
        submitButton.setOnClickListener(new SenderApplyClickListener(this));

    }

    /**
     *  打开配送员申请表单页面
     */
    final void showApplyForm() {
        setContentView(R.layout.i_sender_apply);

        // initFileNames has to come before bindViews, which reads imageDir and the four file
        // names.
        initFileNames();  // 初始化文件名
        bindViews();      // 绑定表单上的按钮
    }

    /**
     * 显示申请进行中页面
     */
    final void showApplying() {
        View view = LayoutInflater.from(this).inflate(R.layout.i_sender_alert, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.txt_notice)).setText(
                user.getName() + ", " + getString(R.string.apply_request));
    }

    /**
     * 显示申请结果
     */
    final void showApplyDetails() {
        View view = LayoutInflater.from(this).inflate(R.layout.i_sender_status, null);
        setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.status_form);
        ArrayList<Map<String, ?>> list = new ArrayList<Map<String, ?>>();
        Map<String, String> nameRow = new HashMap<String, String>();
        nameRow.put("name", getString(R.string.txt_name));
        nameRow.put("value", user.getName());
        list.add(nameRow);
        Map<String, String> phoneRow = new HashMap<String, String>();
        phoneRow.put("name", getString(R.string.txt_phone_number));
        phoneRow.put("value", user.getPhone());
        list.add(phoneRow);
        Map<String, String> statusRow = new HashMap<String, String>();
        statusRow.put("name", getString(R.string.txt_verification_status));
        statusRow.put("value", "待定");
        list.add(statusRow);
        // Each map's "name" and "value" keys feed tip_name and tip_value in item_examining_status.
        // The keys in the maps and in the from array must match.
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_examining_status,
                new String[]{"name", "value"}, new int[]{R.id.tip_name, R.id.tip_value});
        listView.setAdapter(adapter);

    }

    //*******************************************************************************
    // 表单上的图片点击事件处理
    //*******************************************************************************

    public void ClickEvent(View v) {
        switch (v.getId()) {
            // ===== Action Bar Start =====
            case R.id.htab_left_back:
                onBackPressed();
                break;
            // ===== Action Bar End =====

            case R.id.submit_application:
                Toast.makeText(context, "提交申请", Toast.LENGTH_SHORT).show();
                break;
            // Each photo view records which file name and which ImageView the next cropped photo
            // belongs to. saveBitmap reads both after the crop returns, and they keep their values
            // until the next photo click.
            case R.id.avatar:
                LogUtil.logDebug(TAG, "真实头像");
                pendingFileName = avatarFileName;
                targetView = avatarView;
                showPhotoChooser();
                break;
            case R.id.id_front:
                LogUtil.logDebug(TAG, "上传正面身份证照片");
                pendingFileName = idFrontFileName;
                targetView = idFrontView;
                showPhotoChooser();
                break;
            case R.id.id_back:
                LogUtil.logDebug(TAG, "上传反面身份证照片");
                pendingFileName = idBackFileName;
                targetView = idBackView;
                showPhotoChooser();
                break;
            case R.id.student_id:
                LogUtil.logDebug(TAG, "上传学生证照片");
                pendingFileName = stuIdFileName;
                targetView = stuIdView;
                showPhotoChooser();
                break;
            default:
                LogUtil.logDebug(TAG, "ClickEvent-default !");
                break;
        }
    }

    /**
     * 显示 选照片的弹窗
     */
    private void showPhotoChooser() {
        // onActivityResult treats request 0 as the album and 1 as the camera. The items are listed
        // in that same order.
        final String[] items = new String[]{getString(R.string.choose_from_album), getString(R.string.take_photo)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_choose_photo);
        builder.setItems(items, new PhotoPickerListener(this));
        builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
        builder.show();
    }

    /**
     * 选完头像后修改申请/展示页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 0 for an album pick, 1 for a camera shot and 2 for a crop result. A
        // cancelled result of any kind is ignored, so backing out of the cropper leaves the old
        // photo.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0: //'手机相册'
                    startPhotoZoom(data.getData());
                    break;
                case 1: //'拍摄照片'
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // The camera shot is read from the file imageDir/tmp, not from the intent.
                        // Without mounted external storage the shot is dropped with a toast.
                        startPhotoZoom(Uri.fromFile(new File(imageDir, "tmp")));
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
                                .show();
                    }

                    break;
                case 2:
                    // A crop result without data saves nothing.
                    if (data != null)
                        saveBitmap(data);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存裁剪过后的图片
     */
    private void saveBitmap(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // "data" holds the cropped bitmap because startPhotoZoom asks for return-data.
            Bitmap photo = extras.getParcelable("data");
            String path = imageDir + pendingFileName;
            LogUtil.logDebug(TAG, "Pic Path " + path);
            File file = new File(path);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Written as JPEG at quality 100, the highest setting.
                if (photo.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.flush();
                }
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 更新相应的图片
            targetView.setImageBitmap(photo);
        }
    }

    /**
     * Opens the system crop activity on the image with a 1:1 aspect, scaled to 340 x 340 and
     * returned inline as a bitmap. The result arrives with request code 2.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

}
