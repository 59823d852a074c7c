/*
 * Carries the app's encrypted form POSTs and the helpers around them. An EmeHttp instance holds a
 * callback, a host-and-path string and a body. startPost runs HttpPost on an AsyncTask and hands
 * the reply text, or an empty string on failure, to the callback on the main thread. Static
 * helpers pair RC4 from Rc4Cipher with ByteEncoder to encrypt request strings and decrypt replies.
 * Others pull string fields out of JSON objects and arrays, or check user input, returning 0 when
 * it passes and a negative code for the check that failed.
 */
package cn.obnezo.common.utils.net;

import android.os.AsyncTask;
import android.util.Log;

import cn.obnezo.common.http.ByteEncoder;
import cn.obnezo.common.http.Rc4Cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmeHttp {

    private static final String TAG = EmeHttp.class.getSimpleName();
	private MyHttpCallBack mListener;
	private String Suffix;//后缀
	private String postChar;//post内容
	private static final String RC4_KEY = "YOUR_RC4_KEY";
	
	public interface MyHttpCallBack {
		void onGetHttpResult(String result);
	}
	
	class HttpTask extends AsyncTask<String, Integer,String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPost(params[0],params[1]);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the main thread; a failed request still calls the listener, with an empty
			// string.
			mListener.onGetHttpResult(result);
		}
	}

	public EmeHttp(MyHttpCallBack listener,String url,String Suffix,String postChar) {
		mListener = listener;
		this.Suffix = url + Suffix;
		this.postChar = postChar;
	} 

	/**
     * 数据传输 Post
     */
    public void startPost() {
        // Each call creates a new task, so one instance can be posted more than once; the body is
        // sent as given, with no encryption added here.
        new HttpTask().execute(Suffix,postChar);
    }
    
	private String HttpPost(String Suffix, String postChar) {  
		 HttpURLConnection urlConn = null;
		 try { 

			 String strUrl = "http://" + Suffix;  
			 Log.e(TAG, "post url:"+strUrl);
				
			 Log.e(TAG, "post char:"+postChar);
			 URL url = new URL(strUrl);
			 // The body is encoded with the platform default charset, and Content-Length is taken
			 // from these bytes, not from the character count.
			 byte[] data = postChar.getBytes();
			 urlConn = (HttpURLConnection) url.openConnection();
			 urlConn.setConnectTimeout(10 * 1000);
			 urlConn.setReadTimeout(10 * 1000);
			 urlConn.setDoInput(true);
			 urlConn.setDoOutput(true);
			 urlConn.setRequestMethod("POST");
			 urlConn.setUseCaches(false);
			 urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			 urlConn.setRequestProperty("Content-Length", String.valueOf(data.length));
			 OutputStream outputStream = urlConn.getOutputStream();
			 outputStream.write(data);
			 int response = urlConn.getResponseCode();
			 Log.e(TAG, "http res:"+response);
			 // Any status other than 200, and any IOException, falls through to the empty-string
			 // return; the finally block disconnects in every case.
			 if(response == HttpURLConnection.HTTP_OK) { 
				 InputStream inptStream = urlConn.getInputStream();
				 return dealResponseResult(inptStream);
			 } 

		 } catch (IOException e) { 
		     e.printStackTrace(); 
		 } finally {
			 if (urlConn != null) {
				 urlConn.disconnect();
			 }
		 }
		 return ""; 
	 } 

	 public static String dealResponseResult(InputStream inputStream) { 
		 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		 byte[] data = new byte[1024]; 
		 int len = 0;
		 try { 
			 while((len = inputStream.read(data)) != -1) { 
			     byteArrayOutputStream.write(data, 0, len);   
			 }  
		 } catch (IOException e) { 
		     e.printStackTrace(); 
		 } 
		 	// The stream is read to its end in 1024-byte chunks and then decoded with the platform
		 	// default charset; a read error keeps the bytes read so far.
		 	return new String(byteArrayOutputStream.toByteArray()); 
     }    
	
	/**
	 * 分割字符串
	 * 
	 * @param str
	 *            源字符串
	 * @param splitsign
	 *            分隔符
	 * @return 字符串数组
	 */
	public static String[] split(String str, String splitsign) {
		int index;
		if (str == null || splitsign == null) {
			return null;
		}
		ArrayList<String> al = new ArrayList<String>();
		// Cuts at each separator in turn, so split("a,,b", ",") gives [a, "", b] and split("a,",
		// ",") gives [a, ""]; the remainder is always added, so a string with no separator gives
		// one element.
		while ((index = str.indexOf(splitsign)) != -1) {
			al.add(str.substring(0, index));
			str = str.substring(index + splitsign.length());
		}
		al.add(str);
		return al.toArray(new String[0]);
	}

	/**
	 * RC4 加密后 Base64 编码字符串
	 * 
	 * @param srcChar
	 * @return
	 */
	public static String encryption(String srcChar) {
		try {
			if (srcChar == null)
				return "";
			// Encrypts the default-charset bytes of the text with RC4_KEY, then encodes them with
			// ByteEncoder; null input or any exception yields an empty string.
			srcChar = new String(ByteEncoder.encode(Rc4Cipher.rc4Crypt(srcChar.getBytes(),
                    RC4_KEY)));
		} catch (Exception e) {
			srcChar = "";
			e.printStackTrace();
		}
		return srcChar;
	}
	
	/**
	 * 加密 打印 // Start and End 加密内容
	 * 
	 * @param FTAG 声明
	 * @param srcChar 字段
	 * @return String 加密后的字段
	 * */
	public static String encryptionWithLog(String FTAG, String srcChar) {
		Log.d(TAG, FTAG + " info " + srcChar);
		String str = encryption(srcChar);
		Log.d(TAG, FTAG + " info " + srcChar);

		return str;
	}
	
	/**
	 * 使用指定密钥 RC4 加密后 Base64 编码字符串
	 * 
	 * @param srcChar
	 * @return
	 */
	public static String encryptionByRC4(String tRC4_KEY,String srcChar) {
		try {
			if (srcChar == null)
				return "";
			srcChar = new String(ByteEncoder.encode(Rc4Cipher.rc4Crypt(srcChar.getBytes(),
                    tRC4_KEY)));
		} catch (Exception e) {
			srcChar = "";
			e.printStackTrace();
		}
		return srcChar;
	}
	
	/**
	 * Checks characters first, then length: any character of srcChar found in digits gives -1, a
	 * length outside len[0] to len[1] inclusive gives -2, otherwise 0. With len {2, 4}, "ab#"
	 * gives -1 and "a" gives -2.
	 */
	public static int symbolsVerification(String srcChar, int[] len) {
		int bl = 0;
		String digits = "~`!\\/@#$%^*()_-+={[}]\"|:;," +
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd+=\ufffd\ufffd\ufffd\ufffd-\ufffd\ufffd\ufffd\ufffd*&\ufffd\ufffd\ufffd\ufffd%\ufffd\ufffd#@\ufffd\ufffd~\ufffd\ufffd. ";
		for (int i = 0; i < srcChar.length(); i++) {
			if ((digits.indexOf(srcChar.charAt(i)) >= 0)) {
				bl = -1;
				return bl;
			}
		}
		if (srcChar.length() < len[0] || srcChar.length() > len[1]) {
			bl = -2;
			return bl;
		} else {
			return bl;
		}
	}
	
	/**
	 * Runs the same checks as symbolsVerification, but this character list lacks the trailing
	 * period and space, so "192.168" passes the character check.
	 */
	public static int symbolsVerification_ip(String srcChar, int[] len) {
		int bl = 0;
		String digits = "~`!\\/@#$%^*()_-+={[}]\"|:;," +
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd+=\ufffd\ufffd\ufffd\ufffd-\ufffd\ufffd\ufffd\ufffd*&\ufffd\ufffd\ufffd\ufffd%\ufffd\ufffd#@\ufffd\ufffd~\ufffd\ufffd";
		for (int i = 0; i < srcChar.length(); i++) {
			if ((digits.indexOf(srcChar.charAt(i)) >= 0)) {
				bl = -1;
				return bl;
			}
		}
		if (srcChar.length() < len[0] || srcChar.length() > len[1]) {
			bl = -2;
			return bl;
		} else {
			return bl;
		}
	}

	/**
	 * A string of 1 to 10 characters, all ASCII digits, gives 0. Length is checked first, so ""
	 * gives -1 and "80a" gives -2.
	 */
	public static int portVerification(String srcChar) {
		int bl = 0;
		if (srcChar.length() < 1 || srcChar.length() > 10) {
			bl = -1;
			return bl;
		} else {
			boolean isNum = srcChar.matches("[0-9]+");
			if (!isNum) {
				bl = -2;
				return bl;
			} else {
				return bl;
			}
		}
	}

	/**
	 * A single space anywhere gives -1 before the length range len[0] to len[1] is checked for -2.
	 */
	public static int spaceVerification(String srcChar, int[] len) {
		int bl = 0;
		String digits = " ";
		for (int i = 0; i < srcChar.length(); i++) {
			if ((digits.indexOf(srcChar.charAt(i)) >= 0)) {
				bl = -1;
				return bl;
			}
		}
		if (srcChar.length() < len[0] || srcChar.length() > len[1]) {
			bl = -2;
			return bl;
		} else {
			return bl;
		}
		
	}

	public static int mailBoxVerification(String srcChar) {
		int bl = 0;
		if (srcChar.length() == 0) {// 非空字符串验证
			bl = -1;
			return bl;
		} else {// 合法字符验证
			return isEmail(srcChar) ? bl : -2;
		}
	}

	/**
	 * Requires exactly 10 characters, all ASCII digits: "123" gives -1 and "12345abcde" gives -2.
	 */
	public static int accountVerification(String srcChar) {
		int bl = 0;
		if (srcChar.length() != 10) {
			bl = -1;
			return bl;
		} else {
			boolean isNum = srcChar.matches("[0-9]+");
			if (!isNum) {
				bl = -2;
				return bl;
			} else {
				return bl;
			}
		}
	}

	private static boolean isEmail(String strEmail) {
		boolean isExist = false;
		String tString = "\\w+@(\\w+.)+[a-z]{2,3}"; // Email匹配正则表达式
		Pattern p = Pattern.compile(tString);
		Matcher m = p.matcher(strEmail);
		boolean b = m.matches();
		if (b) {
			isExist = true;
		}
		return isExist;
	}
	
	/**
	 * 1、遍历一维数组中值
	 * 2、判断&截取string带有bom
	 * 3、截取字符串头
	 * @param jsonChar
	 * @param key
	 * @return
	 */
	public static String[] parseJSON(String jsonChar, String[] key) {
		// A leading byte order mark is removed before parsing.
		if (jsonChar != null && jsonChar.startsWith("\uFEFF")) {
			jsonChar = jsonChar.substring(1);
		}
			// Each key is read on its own, so a missing key leaves null in its slot. A reply that
			// does not parse leaves every slot null, but the array itself is still returned rather
			// than null.
			String[] jsonValue = new String[key.length];
			try {
				JSONObject jsonObject = new JSONObject(jsonChar);
				for (int i = 0; i < key.length; i++) {
					try {
						jsonValue[i] = jsonObject.getString(key[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonValue;
	}

	/**
	 * 1、遍历一维数组中值
	 * 2、判断&截取string带有bom
	 * 3、截取字符串头
	 * 4、Decryption 解密字段
	 * @param jsonChar
	 * @param key
	 * @return
	 */
	public static String[] parseJSONDecryption(String jsonChar, String[] key) {
		if (jsonChar != null && jsonChar.startsWith("\uFEFF")) {
			jsonChar = jsonChar.substring(1);
		}
		String[] jsonValue = new String[key.length];
		try {
			JSONObject jsonObject = new JSONObject(jsonChar);
			for (int i = 0; i < key.length; i++) {
				try {
					// A value that fails to read or decrypt leaves null in its slot, and the
					// remaining keys are still tried.
					jsonValue[i] = decryption(jsonObject.getString(key[i]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("", "Decryption value:" + Arrays.toString(jsonValue));
		return jsonValue;
	}
	
	public static String[] parseJSONDecryptionByRC4(String tRC4_KEY,String jsonChar, String[] key) {
		if (jsonChar != null && jsonChar.startsWith("\uFEFF")) {
			jsonChar = jsonChar.substring(1);
		}
		String[] jsonValue = new String[key.length];
		try {
			JSONObject jsonObject = new JSONObject(jsonChar);
			for (int i = 0; i < key.length; i++) {
				try {
					// Works as parseJSONDecryption does, but decrypts with the given key instead
					// of RC4_KEY.
					jsonValue[i] = decryptionByRC4(tRC4_KEY,jsonObject.getString(key[i]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("", "Decryption value:" + Arrays.toString(jsonValue));
		return jsonValue;
	}

	/**
	 * 二位数组中读值.
	 * 
	 * @param jsonChar 二维数组JSON字符.
	 * @param key 二维数组关键字.
	 * 
	 * @return 二维数组结果集
	 */
	public static String[][] parseJSONArray(String jsonChar, String[] key) {
		String[][] jsonArrValue = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonChar);
			// One row per array element and one column per key; a missing key leaves that cell
			// null. Text that is not a JSON array gives a null result. An element that is not an
			// object ends the loop, leaving that row and all later rows null.
			jsonArrValue = (String[][]) Array.newInstance(String.class, jsonArray.length(), key.length);
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(j);
				for (int i = 0; i < key.length; i++) {
					try {
						jsonArrValue[j][i] = jsonObject2.getString(key[i]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e(TAG, "Decryption value:" + Arrays.toString(jsonArrValue));
		return jsonArrValue;
	}
	
	/**
	 * 1、Base64 解码
	 * 2、RC4 解密
	 * 
	 * @param srcChar
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String decryption(String srcChar)
			throws UnsupportedEncodingException {
		// Null or empty input gives "" without decoding. If ByteEncoder.decode returns null, "" is
		// returned as well; otherwise RC4 with RC4_KEY is applied and the bytes are read with the
		// default charset.
		if (srcChar == null || srcChar.length() <= 0)
			return "";
		String s = "";
		byte[] bBase64 = ByteEncoder.decode(srcChar.getBytes());
		if (bBase64 != null) {
			s = new String(Rc4Cipher.rc4Crypt(bBase64, RC4_KEY));
		}
		return s;
	}

	/**
	 * 解密 打印日志，// Start and End 解密内容
	 * 
	 * @param FTAG 声明
	 * @param srcChar 字段
	 * @return String 解密后的字段
	 * */
	public static String decryptionWithLog(String FTAG, String srcChar) {
		String tResult = null;
		try {
			// Returns null, not "", when decryption throws, because tResult starts as null.
			tResult = decryption(srcChar);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d(TAG, FTAG + " decode " + tResult);

		return tResult;
	}

	/**
	 * 1、获取value
	 * 2、解码
	 * 3、解密
	 * @param srcChar
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String decryptionByRC4(String tRC4_KEY,String srcChar)
			throws UnsupportedEncodingException {
		// Uses the given key instead of RC4_KEY; null or empty input still gives "".
		if (srcChar == null || srcChar.length() <= 0)
			return "";
		return new String(
				Rc4Cipher.rc4Crypt(ByteEncoder.decode(srcChar.getBytes()), tRC4_KEY));
	}

}
