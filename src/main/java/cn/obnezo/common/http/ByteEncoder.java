package cn.obnezo.common.http;

import android.util.Base64;

/**
 * Base64 编解码：HttpPoster 把 RC4 密文编码成可以放进请求体的文本
 */
public class ByteEncoder {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	/**
	 * 输入不是合法的 Base64 时返回 null
	 */
	public static byte[] decode(byte[] data) {
		try {
			return Base64.decode(data, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
