package cn.obnezo.campus.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.callback.StatusCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付: shows what is bought and its price; "pay" asks the server to sign the order
 * (alipay/get_sign.php) and hands the signed order to the payment. Only a paid order
 * (resultStatus 9000) returns RESULT_OK; otherwise the screen says the payment did not go through.
 *
 * Extras (all String): subject, price, and optionally body, user_id, order_id, order_id_random
 * (points purchase, mall order, the hybrid page and its pay plugin each send a part of them).
 */
public class AlipayActivity extends Activity implements View.OnClickListener, StatusCallback,
		Handler.Callback {
	private static final String TAG = AlipayActivity.class.getSimpleName();

	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String NOTIFY_URL = "http://service.example/apps/alipay/notify_url.php";

	private String userId;
	private String subject;
	private String body;
	private String price;
	private String tradeNo;

	/** The order as sent for signing. */
	private String orderInfo;

	Handler handler;

	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay);

		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		if (TextUtils.isEmpty(userId)) {
			userId = "" + SettingsPrefs.getUserId();
		}
		subject = intent.getStringExtra("subject");
		body = intent.getStringExtra("body");
		if (TextUtils.isEmpty(body)) {
			body = subject;
		}
		price = intent.getStringExtra("price");
		// The dispatch id of the hybrid page, else the order id, else a new number for this user.
		tradeNo = intent.getStringExtra("order_id_random");
		if (TextUtils.isEmpty(tradeNo)) {
			tradeNo = intent.getStringExtra("order_id");
		}
		if (TextUtils.isEmpty(tradeNo)) {
			tradeNo = userId + "_" + System.currentTimeMillis();
		}

		handler = new Handler(this);

		((TextView) findViewById(R.id.title)).setText(R.string.uc_pay_title);
		((TextView) findViewById(R.id.alipay_subject)).setText(subject);
		((TextView) findViewById(R.id.alipay_body)).setText(body);
		((TextView) findViewById(R.id.alipay_price)).setText(getString(R.string.uc_pay_price, price));
		resultText = (TextView) findViewById(R.id.alipay_result);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.alipay_pay_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.alipay_pay_button) {
			resultText.setText("");
			orderInfo = buildOrderInfo();
			LoadingDialog.show(this);
			ServerApi.getAlipaySign(orderInfo, this);
		}
	}

	/** The order in the payment's key="value"&... form. */
	private String buildOrderInfo() {
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + tradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + NOTIFY_URL + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	/** 签名成功: the signed order goes to the payment. */
	@Override
	public void onSuccess(String sign) {
		LoadingDialog.dismiss(this);
		if (TextUtils.isEmpty(sign)) {
			showNotPaid(getString(R.string.fail_server_error));
			return;
		}
		String payInfo;
		try {
			payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}

	@Override
	public void onError(int messageResId) {
		LoadingDialog.dismiss(this);
		showNotPaid(getString(messageResId));
	}

	/** The payment's answer, e.g. resultStatus={9000};memo={...};result={...}. */
	@Override
	public boolean handleMessage(Message msg) {
		String result = (String) msg.obj;
		if ("9000".equals(readField(result, "resultStatus"))) {
			ToastUtil.showShort(this, R.string.uc_pay_success);
			setResult(RESULT_OK);
			finish();
		} else {
			showNotPaid(readField(result, "memo"));
		}
		return true;
	}

	private void showNotPaid(String reason) {
		String text = getString(R.string.uc_pay_not_done);
		if (!TextUtils.isEmpty(reason)) {
			text = text + " (" + reason + ")";
		}
		resultText.setText(text);
		ToastUtil.showShort(this, R.string.uc_pay_not_done);
	}

	private static String readField(String result, String key) {
		if (result == null) {
			return null;
		}
		int start = result.indexOf(key + "={");
		if (start < 0) {
			return null;
		}
		start += key.length() + 2;
		int end = result.indexOf("}", start);
		return end < 0 ? null : result.substring(start, end);
	}
}
