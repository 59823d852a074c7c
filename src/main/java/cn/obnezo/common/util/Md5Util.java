/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex digits, or null
 * if MD5 is unavailable.
 */
package cn.obnezo.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	
	public static String md5(String origin) {
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(origin.getBytes());
			StringBuffer stringBuffer = new StringBuffer();
			for (byte b: bytes) {
				int bt = b&0xff;
				// Pads bytes below 16 so each takes two digits: for example, 0x0a gives 0a, not a.
				if (bt < 16) {
					stringBuffer.append(0);
				}
				stringBuffer.append(Integer.toHexString(bt));
			}
			result = stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
