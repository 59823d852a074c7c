/*
 * Uploads one file as a multipart/form-data POST, writing the part header and the boundaries by
 * hand and then streaming the file bytes. It reads the whole reply, decrypts it with HttpPoster,
 * parses "re", "type" and "uhp", and reports through UploadCallback. It returns "1" when the HTTP
 * status is 200 and "0" otherwise. The callback fires before the status is read, so the two can
 * disagree: a 200 reply whose "re" is "-1" calls onError yet returns "1".
 */
package cn.obnezo.campus.callback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.util.LogUtil;

/**
 * Holds only a static method and keeps no state between uploads.
 */
public class FileUploader {

	/*
	 * @param file 上传的文件
	 * @param urlPath 目标连接地址
	 */
	public static String uploadFile(File file, String urlPath, int iconKind,
			final UploadCallback uploadCallback) {
		// Starts as "0" and becomes "1" only after the response code is checked against HTTP_OK.
		String result = "0";
		// Serves as the multipart boundary; the same value must appear in the Content-Type header
		// and in every delimiter, or the server cannot split the body.
		UUID uuid = UUID.randomUUID();

		// file extension: the part after the last dot of the path
		String extension = file.getPath().substring(file.getPath().lastIndexOf('.') + 1);
		// For the path /sdcard/pic/a.jpg the extension above is "jpg"; a path with no dot makes
		// lastIndexOf return -1, so the whole path becomes the extension.
		LogUtil.logVerbose("uploadFile", "file Path " + file.getPath());
		// Declared outside the try block so the finally block can disconnect it on every path.
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlPath);
			// 打开连接
			conn = (HttpURLConnection) url.openConnection();
			// 5 * 30000000 ms is 150,000,000 ms, about 41.7 hours, for both the read and the
			// connect timeout.
			conn.setReadTimeout(5 * 30000000);
			conn.setConnectTimeout(5 * 30000000);
			// 设置和HTTP服务端可以发生输入输出的流
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// Caching is turned off so that each upload goes to the server.
			conn.setUseCaches(false);
			// 默认请求方式为get
			conn.setRequestMethod("POST");
			// Both headers are sent as given; the part's charset is also declared in its own
			// header below.
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			// 设置头字段 以下字段为非常重要
			conn.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + uuid);

			if (file != null) {
				// 以下内容为字符流

				OutputStream out = conn.getOutputStream();
				DataOutputStream dos = new DataOutputStream(out);
				// Builds the part header: a boundary line, a Content-Disposition with field "img",
				// a Content-Type, and a blank line that ends the headers.
				StringBuffer sb = new StringBuffer();
				sb.append("--");
				sb.append(uuid);// 边界标识

				sb.append("\r\n");

				// The filename sent is iconKind plus the extension, for example iconKind 2 with
				// "jpg" gives "2.jpg", rather than the local file name.
				sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
						+ iconKind + "." + extension + "\"\r\n");

				sb.append("Content-Type: application/octet-stream; charset=utf-8"
						+ "\r\n");

				sb.append("\r\n");

				// 在通过上边的代码行过后，下面就行进行真正的读取

				LogUtil.logDebug("uploadFile", "upload" + sb.toString());

				// getBytes() uses the platform default charset to encode the header text.
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(file);
				// Reads in chunks of 1024 bytes, so a 2500-byte file is written as 1024, 1024 and
				// 452 bytes.
				byte[] bytes = new byte[1024];
				int len = 0;
				int total = 0;
				try {
					while ((len = is.read(bytes)) != -1) {
						LogUtil.logError("uploadFile", "upload len:" + len);
						dos.write(bytes, 0, len);
						total += len;
					}
				} finally {
					// The file stream is closed even when a write to the connection throws.
					is.close();
				}
				LogUtil.logError("uploadFile", "upload total:" + total);

				// A CRLF ends the file data, and the closing delimiter adds a trailing "--" after
				// the boundary.
				dos.write("\r\n".getBytes());
				byte[] end_data = ("--" + uuid + "--" + "\r\n").getBytes();

				// 写上结尾标识
				dos.write(end_data);
				dos.flush();

				// 这段代码为读取服务端返回过来的数据
				InputStream input = conn.getInputStream();
				InputStreamReader isr = new InputStreamReader(input, "utf-8");
				BufferedReader br = new BufferedReader(isr);

				// The lines are joined without separators, so line breaks in the reply are dropped
				// before decryption.
				String uploadResult = "", line;
				while ((line = br.readLine()) != null) {
					uploadResult += line;
				}
				LogUtil.logInfo("uploadFile", uploadResult);

				String decode = null;

				try {
					// On failure decode stays null and is passed to parseJson as is.
					decode = HttpPoster.decrypt(uploadResult);
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				LogUtil.logDebug("uploadFile", "source decode :" + decode);
				// Index 2 of the result holds the "uhp" value that onSuccess receives.
				String[] reAndImg = HttpPoster.parseJson(decode, new String[] {
						"re", "type", "uhp" });

				if (reAndImg == null) {
					uploadCallback.onError(R.string.msg_failed_to_login);
				} else {
					// A status of "-1" means an upload error and "-2" a network error; any other
					// non-"1" code invokes no callback.
					if (reAndImg[0] != null
							&& !reAndImg[0].equals("1")) {
						if (reAndImg[0].equals("-1")) {
							uploadCallback
									.onError(R.string.msg_upload_error);
						} else if (reAndImg[0].equals("-2")) {
							uploadCallback.onError(R.string.msg_network_temporarily_unvaliable_error);
						}
					} else {
						// Reached when the status is "1" or null; the value passed to onSuccess
						// may be null.
						if (uploadCallback != null) {

							uploadCallback.onSuccess(reAndImg[2]);
						}
					}
				}

				input.close();
				// Read only after the body has been consumed and the callback has run, so it
				// affects the return value alone.
				int result_code = conn.getResponseCode();
				LogUtil.logError("uploadFile", "upload image response code:"
						+ result_code);
				LogUtil.logError("uploadFile", "upload image response msg:"
						+ conn.getResponseMessage());
				dos.close();
				if (result_code == HttpURLConnection.HTTP_OK) {
					result = "1";

				}

			}

		} catch (MalformedURLException e) {
			// A malformed URL prints a trace and leaves the return value at "0".
			e.printStackTrace();
		} catch (IOException e) {
			// A failed write or read, or an error status, is reported as a network error.
			e.printStackTrace();
			// The callback is invoked here without a null check, unlike the success path.
			uploadCallback.onError(R.string.msg_network_temporarily_unvaliable_error);
		} finally {
			// Releases the connection whether the upload succeeded or threw.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

}
