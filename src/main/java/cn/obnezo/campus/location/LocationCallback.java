package cn.obnezo.campus.location;

/**
 * Receives a fix as text, only when all three values are non-empty.
 */
public interface LocationCallback {
	/**
	 * 回调 获取地理位置信息
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param address
	 *            地理位置
	 */
	public void onLocationReady(String longitude, String latitude,
			String address);
}
