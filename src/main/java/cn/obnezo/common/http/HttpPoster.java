/*
 * Posts form-encoded text to a host-plus-path URL on a background task and delivers the response
 * body to a ResultCallback. send creates a new HttpPostTask each time, which calls post and then
 * listener.onResult. Static helpers wrap payloads in Rc4Cipher plus ByteEncoder with one fixed key
 * and read string fields from JSON replies.
 */
package cn.obnezo.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import cn.obnezo.common.util.LogUtil;

public class HttpPoster {

	final static String TAG = HttpPoster.class.getSimpleName();
	
	/**
	 * Package-visible so HttpPostTask can deliver the result to it.
	 */
	ResultCallback listener;
	private String url;
	private String postData;
	
	public HttpPoster(ResultCallback listener, String host, String path, String data) {
		this.listener = listener;
		url = host+path;
		postData = data;
	}
	
	public void send() {
		new HttpPostTask(this).execute(url, postData);
	}
	
	String post(String url, String data) {
		String result = "";
		try {
			// The scheme is added here, so host must be given without one.
			url = "http://"+url;
			LogUtil.logError(TAG, "post url:"+url);
			LogUtil.logError(TAG, "post char:"+data);
			URL realURL = new URL(url);
			// The body is encoded in the platform default charset. Connecting and reading may each
			// take up to 10 s. An IOException or any status other than 200 leaves the result as
			// "".
			byte[] entity = data.getBytes();
			
			HttpURLConnection urlConn = (HttpURLConnection) realURL.openConnection();
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(10000);
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setRequestMethod("POST");
			urlConn.setUseCaches(false);
			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			
			OutputStream outStream = urlConn.getOutputStream();
			outStream.write(entity);
			
			int rs = urlConn.getResponseCode();
			LogUtil.logError(TAG, "http res:"+rs);
			if (rs == HttpURLConnection.HTTP_OK) {
				InputStream in = urlConn.getInputStream();
				result = readStream(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then decodes it with the
	 * default charset. An IOException returns whatever was read before it.
	 */
	public static String readStream(InputStream is) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = -1;
		try {
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(bos.toByteArray());
	}
	
	/**
	 * 数据加密
	 */
	public static String encrypt(String postData) {
		String str = "";
		try {
			// Applies the cipher first and ByteEncoder.encode second. Null input or any exception
			// gives "".
			str = postData==null ? "" : new String(ByteEncoder.encode(Rc4Cipher.rc4Crypt(postData.getBytes(), "RC4_KEY_PLACEHOLDER")));
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}
	
	/**
	 * 数据解密
	 */
	public static String decrypt(String jsonData) throws UnsupportedEncodingException {
		String str = "";
		if (jsonData!=null && jsonData.length()>0) {
			// Reverses encrypt in the opposite order: decode first, then XOR with the same
			// keystream. Null, empty or undecodable input returns "".
			byte[] bs = ByteEncoder.decode(jsonData.getBytes());
			if (bs!=null) {
				str = new String(Rc4Cipher.rc4Crypt(bs, "RC4_KEY_PLACEHOLDER"));
			}
		}
		return str;
	}
	
    /**
	 * 解析json
	 */
	public static String[] parseJson(String data, String[] keys) {
		if(data != null && data.startsWith("\ufeff")) {//删除utf-8头
			data = data.substring(1);
        }
		// values lines up index by index with keys. A missing key leaves null at its index while
		// the other keys are still filled.
		String[] values = new String[keys.length];
		try {
			JSONObject json = new JSONObject(data);
			for(int i = 0; i < keys.length; i++) {
				try{
					values[i] = json.getString(keys[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch(Exception e) {
			// not a JSON object: null, which the callers report as a failure
			e.printStackTrace();
			return null;
		}
		return values;
	}
	
}
