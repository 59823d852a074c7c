/*
 * Receives Baidu location fixes, stores longitude, latitude and address in static fields shared by
 * all instances, logs them and shows a toast. The callback given at construction gets the three
 * strings only when the address is non-empty. Otherwise a failure toast is shown and the callback
 * is not called.
 */
package cn.obnezo.campus.location;

import android.content.Context;
import android.widget.Toast;

import cn.obnezo.common.util.LogUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

	private Context context;
	private final LocationCallback callback;

	/**
	 * 定位经度
	 */
	public static String longitude;
	/**
	 * 定位纬度
	 */
	public static String latitude;
	/**
	 * 地址
	 */
	public static String address;

	private static final String TAG = LocationReceiver.class.getSimpleName();

	/**
	 * The context is used only to show toasts.
	 */
	public LocationReceiver(LocationCallback callback, Context context) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Doubles always format to non-empty text, so only the address can fail the check below; a
		// fix without an address leaves it empty.
		longitude = location.getLongitude() + "";
		latitude = location.getLatitude() + "";
		// A null address becomes an empty string, so the equals checks below never throw on it.
		address = location.getAddrStr() != null ? location.getAddrStr() : "";
		LogUtil.logVerbose("City", location.getCity());
		LogUtil.logVerbose("District", location.getDistrict());
		LogUtil.logVerbose("Longitude", longitude);
		LogUtil.logVerbose("Latitude", latitude);
		LogUtil.logVerbose("Address", address);
		if (!longitude.equals("") && !latitude.equals("") && !address.equals("")) {
			LogUtil.logDebug(TAG, "成功");
			Toast.makeText(context, "获取位置成功", Toast.LENGTH_LONG).show();
			// These are the same strings just written to the static fields, so they stay readable
			// after the callback.
			callback.onLocationReady(longitude, latitude, address);
		} else {
			LogUtil.logDebug(TAG, "失败");
			Toast.makeText(context, "获取位置失败", Toast.LENGTH_LONG).show();
		}

	}

}
