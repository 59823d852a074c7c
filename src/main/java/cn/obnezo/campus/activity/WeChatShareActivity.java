/*
 * Shows a QR code for a fixed download address and hosts two ShareSDK share buttons. onCreate
 * sizes the code to 80% of the shorter screen side and draws it into an ImageView. The
 * PlatformActionListener callbacks turn share outcomes into message codes 1 (success), 2
 * (cancelled) and 3 (failed). These are posted through UIHandler so handleMessage shows the
 * matching toast.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 微信端分享二维码界面
 */
public class WeChatShareActivity extends Activity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	private Button shareButton, momentsButton;
	Context context;
	Platform platform;
	/**
	 * Default size, replaced in onCreate before the code is drawn.
	 */
	private int qr_width = 300;
	private int qr_height = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_share);

		findViewById(R.id.back).setOnClickListener(new WeChatShareCloseListener(this));
		this.context = this;

		// ShareSDK is initialised in onCreate, before any share button can be pressed.
		ShareSDK.initSDK(context);

		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new WeChatFriendShareListener(this));

		momentsButton = (Button) findViewById(R.id.btn_cancel);
		momentsButton.setOnClickListener(new WeChatMomentsShareListener(this));

		/*初始化二维码尺寸*/
		DisplayMetrics metric = getResources().getDisplayMetrics();
		qr_width = metric.widthPixels;
		qr_height = metric.heightPixels;
		// Take the shorter side, then 80% of it: a 1080x1920 screen gives 864x864.
		if (qr_width > qr_height) {
			qr_width = qr_height;
		}
		qr_width = (int) (qr_width * 0.8);
		qr_height = qr_width;
		showQrCode((ImageView) findViewById(R.id.qr_code_image), "http://app.example/apps/appset/download/index.html");
	}

	/*分享完成事件处理*/
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		// Only a finished share gets a toast. Other completed actions are ignored.
		if (action == Platform.ACTION_SHARE) {
			// The toast is deferred to handleMessage through UIHandler instead of being shown
			// inside this callback.
			UIHandler.sendEmptyMessage(1, this);
		}
	}

	/*分享有误事件处理*/
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		if (action == Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(3, this);
		}
		// The stack trace is printed for every failed action, not only shares.
		throwable.printStackTrace();
	}

	/*分享取消事件处理*/
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(2, this);
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 1:
				Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(this, "微信分享取消", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(this, "微信分享失败", Toast.LENGTH_SHORT).show();
				break;
		}
		// Returning false reports the message as not fully handled by this callback.
		return false;
	}

	/**
	 * The buttons use their own listeners, so this handler does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	/*生成二维码*/
	private void showQrCode(ImageView imageView, String url) {
		try {
			// A null or empty URL leaves the ImageView unchanged.
			if (url != null && !"".equals(url) && url.length() >= 1) {
				Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

				QRCodeWriter writer = new QRCodeWriter();
				// The text is encoded with a UTF-8 character-set hint at the target width and
				// height.
				BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, qr_width, qr_height, hints);
				// Pixels are stored row by row at index y * width + x, so in an 864-wide image the
				// point (2, 1) lands at 866.
				int[] pixels = new int[qr_width * qr_height];
				for (int y = 0; y < qr_height; ++y) {
					for (int x = 0; x < qr_width; ++x) {
						if (matrix.get(x, y)) {
							pixels[y * qr_width + x] = Color.BLACK;
						} else {
							pixels[y * qr_width + x] = Color.WHITE;
						}
					}
				}
				// ARGB_8888 holds the int colours written above, and setPixels uses qr_width as
				// the row stride.
				Bitmap bitMap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);
				bitMap.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);
				imageView.setImageBitmap(bitMap);
			}
		} catch (WriterException e) {
			// An encoding failure is only logged, and the image stays as it was.
			e.printStackTrace();
		}
	}
}
