// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. HttpUtils sends a multipart/form-data request over java.net.HttpURLConnection
// (so the JVM's http.proxyHost/http.proxyPort settings apply) on a worker thread and delivers the
// outcome to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    public HttpUtils() {
    }

    /**
     * Unlike xUtils, where send returns an HttpHandler that can cancel the request, this returns
     * nothing; it also writes a multipart body for every method and even when params holds only
     * strings, which xUtils sends URL-encoded.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts a thread of its own, where xUtils runs requests on a shared pool of
        // limited size.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                HttpException failure = null;
                String failureMsg = null;
                try {
                    String boundary = "----xutils" + Long.toHexString(System.nanoTime())
                            + Long.toHexString(Double.doubleToLongBits(Math.random()));
                    // The body is built first, so an unreadable file fails before connecting.
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    if (params != null) {
                        params.writeMultipart(content, boundary);
                    } else {
                        content.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                    }
                    byte[] bodyBytes = content.toByteArray();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                        conn.setReadTimeout(READ_TIMEOUT_MS);
                        conn.setUseCaches(false);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod(method.name());
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        conn.setFixedLengthStreamingMode(bodyBytes.length);
                        OutputStream out = conn.getOutputStream();
                        try {
                            out.write(bodyBytes);
                        } finally {
                            out.close();
                        }
                        int code = conn.getResponseCode();
                        if (code >= 200 && code < 300) {
                            body = readAll(conn.getInputStream());
                        } else {
                            InputStream err = conn.getErrorStream();
                            String errBody = err == null ? null : readAll(err);
                            failureMsg = (errBody == null || errBody.length() == 0)
                                    ? code + " " + conn.getResponseMessage() : errBody;
                            failure = new HttpException("HTTP " + code + " " + conn.getResponseMessage());
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    failure = new HttpException(e.toString(), e);
                    failureMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                } catch (RuntimeException e) {
                    failure = new HttpException(e.toString(), e);
                    failureMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String result = body;
                final HttpException error = failure;
                final String errorMsg = failureMsg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (error == null) {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        } else {
                            callBack.onFailure(error, errorMsg);
                        }
                    }
                });
            }
        }, "HttpUtils-send");
        worker.setDaemon(true);
        worker.start();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
