package cn.obnezo.campus.callback;

/**
 * Login callback for share platform login.
 */
public interface ShareLoginCallback {
	/**
	 * WechatLoginHelper sends 5 or 6 with a null union after logout.
	 */
	void onResult(final int code, String union);
}
