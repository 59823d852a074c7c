/*
 * Cordova plugin with two payment actions. EMPay reads uid, type and money from the JSON string in
 * args[0] and opens AlipayActivity with them as extras. EMWXPay registers APP_ID with the WeChat
 * API and creates a PayReq. Unknown actions return false, and neither action sends a result
 * through the callback.
 */
package cn.obnezo.campus.plugin;

import android.content.Intent;
import android.util.Log;

import cn.obnezo.campus.pay.alipay.AlipayActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMPayPlugin extends CordovaPlugin {
	private static final String TAG = EMPayPlugin.class.getSimpleName();
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		Log.d(TAG, "execute " + action);

		if (action.equals("EMPay")) {
			// args[0] must be a JSON string; a missing argument or malformed JSON throws
			// JSONException out of execute.
			String arg = args.getString(0);
			EMPay(arg, callbackContext);
		} else if (action.equals("EMWXPay")) {
			EMWXPay();
		} else {
			result = false;
		}
		return result;
	}
	
	private void EMPay(String arg, CallbackContext callbackContext) throws JSONException {
		JSONObject json = new JSONObject(arg);
		// The casts require these fields to be JSON strings: a numeric money such as 12.5 fails
		// with ClassCastException, and a missing key throws JSONException.
		String userId = (String) json.get("uid");
		String subject = (String) json.get("type");
		String price = (String) json.get("money");
		Intent intent = new Intent();
		intent.setClass(this.cordova.getActivity(), AlipayActivity.class);
		intent.putExtra("user_id", userId);//用户id
		intent.putExtra("subject", subject);//活动类型（课外、培训、会议等）
		intent.putExtra("price", price);//金额
		// Started without a result, unlike the jsobj bridge in MainActivity, which uses
		// startActivityForResult.
		this.cordova.getActivity().startActivity(intent);
	}
	
	private void EMWXPay() {
		WXAPIFactory.createWXAPI(this.cordova.getActivity(),null).registerApp(APP_ID);

		PayReq request = new PayReq();
		
		request.appId = "";
	}

}
