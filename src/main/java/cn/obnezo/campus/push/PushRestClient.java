/*
 * Sends messages and notifications to a user through the push channel REST endpoint and sets up
 * the push SDK. pushToUser and pushNotification put a single-quoted JSON payload into a RestApi
 * parameter map. sendRequest adds a timestamp, signs the request with MD5 over the key, endpoint,
 * parameters and secret, and form-encodes it. postRequest then POSTs the body and collects the
 * reply text. startPush and setupNotificationBuilder are static and touch only the SDK.
 */
package cn.obnezo.campus.push;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;

import cn.obnezo.common.util.AppConfig;
import cn.obnezo.common.util.LogUtil;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

public class PushRestClient {
    private static final String TAG = PushRestClient.class.getSimpleName();

    public String apiKey;
    public String secretKey;

    /**
     * Also writes the service key into RestApi's static field, which all RestApi objects share, so
     * the last client constructed sets it.
     */
    public PushRestClient(String userApiKey, String userSecretKey,
            String serviceApiKey) {
        apiKey = userApiKey;
        secretKey = userSecretKey;
        RestApi.mApiKey = serviceApiKey;
    }

    /**
     * Set the style of 'advanced' notifications
     */
    public static void setupNotificationBuilder(Context context) {
        // Layout and view ids are looked up by name at runtime; getIdentifier returns 0 for a name
        // the package lacks. The builder is registered under id 1.
        final String pn = context.getPackageName();
        final Resources res = context.getResources();

        CustomPushNotificationBuilder advanced_b = new CustomPushNotificationBuilder(
                context, res.getIdentifier("notification_custom_builder",
                        "layout", pn), res.getIdentifier("notification_icon",
                        "id", pn), res.getIdentifier("notification_title", "id",
                        pn), res.getIdentifier("notification_text", "id", pn));

        advanced_b
        .setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        advanced_b.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        advanced_b.setStatusbarIcon(context.getApplicationInfo().icon);
        advanced_b
        .setLayoutDrawable(res.getIdentifier(
                "simple_notification_icon", "drawable", pn));

        PushManager.setNotificationBuilder(context, 1, advanced_b);
    }

    /**
     * Start baidu push sdk
     * 
     * @param context
     */
    public static void startPush(Context context) {
        // The API key comes from the manifest meta-data entry named api_key.
        String apiKey = AppConfig.getMetaData(context, "api_key");
        PushManager.startWork(context, 0, apiKey);
    }

    /**
     * URL-encodes the given string in UTF-8, also encoding '*'.
     */
    private String urlEncode(String requestStr)
            throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(requestStr, "utf-8");
        return encoded.replace("*", "%2A");
    }

    /**
     * Backslashes are doubled first so that the backslashes added before quotes are not doubled
     * again. Example: it's becomes it\'s, which keeps the single-quoted payloads intact.
     */
    public String escapeQuotes(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\'", "\\\'");
    }

    /**
     * Push sending message
     * 
     * @param rest
     */
    public String sendRequest(RestApi rest) {
        // channel_id is taken out because it goes into the URL path, with "channel" as the
        // default. Any old sign is removed so it is not signed itself.
        String channelID = null;
        StringBuilder requestStr = new StringBuilder();
        try {
            channelID = rest.remove("channel_id");
            if (channelID == null) {
                channelID = "channel";
            }
            // The timestamp is in whole seconds and is signed with the other parameters.
            rest.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
            rest.remove("sign");

            // The string to sign is the api key, the endpoint and channel, each key=value pair
            // without separators in the map's iteration order, and then the secret key. The whole
            // string is URL-encoded and then hashed.
            requestStr.append(apiKey);
            requestStr
            .append("http://channel.api.duapp.com/rest/2.0/channel/");
            requestStr.append(channelID);
            for (Map.Entry<String, String> entry : rest.entrySet()) {
                requestStr.append(entry.getKey());
                requestStr.append('=');
                requestStr.append(entry.getValue());
            }
            requestStr.append(secretKey);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(urlEncode(requestStr.toString()).getBytes());
            byte[] byteArray = digest.digest();
            requestStr.setLength(0);
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, which gives a
            // 32-character sign. Example: byte -1 becomes 255 and prints as "ff".
            for (byte b : byteArray) {
                requestStr.append(String.format("%02x", (b & 0xFF)));
            }
            rest.put("sign", requestStr.toString());
            requestStr.setLength(0);

            // Keys go in as they are and values are URL-encoded. The map holds at least timestamp
            // and sign here, so cutting the trailing '&' never hits an empty builder.
            for (Map.Entry<String, String> entry : rest.entrySet()) {
                requestStr.append(entry.getKey());
                requestStr.append('=');
                requestStr.append(urlEncode(entry.getValue()));
                requestStr.append('&');
            }
            requestStr.setLength(requestStr.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo(TAG, "PostHttpRequest Exception:" + e.getMessage());
            // A failure before sending returns this marker without contacting the server.
            return "send_msg_error";
        }

        StringBuilder sb = new StringBuilder();
        // The result is the reply lines, each followed by '\r', or "send_msg_error" appended on
        // failure.
        postRequest("http://channel.api.duapp.com/rest/2.0/channel/" + channelID,
                requestStr.toString(), sb);

        return sb.toString();
    }

    /**
     * Http to post
     */
    private int postRequest(String url, String pair, final StringBuilder response) {
        // Always returns 0; the outcome is only in response.
        int output = 0;

        HttpURLConnection url_con = null;
        try {
            URL oUrl = new URL(url);
            url_con = (HttpURLConnection) oUrl.openConnection();
            url_con.setRequestMethod("POST");
            url_con.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // 设置header
            url_con.setRequestProperty("Content-Length",
                    "" + pair.length());
            url_con.setRequestProperty("charset", "utf-8");
            url_con.setUseCaches(false);
            url_con.setDoInput(true);
            url_con.setDoOutput(true);
            // The connect and read timeouts are both 10 seconds.
            url_con.setConnectTimeout(10000);
            url_con.setReadTimeout(10 * 1000);

            // 连接远程的post
            DataOutputStream printout = new DataOutputStream(
                    url_con.getOutputStream());
            printout.writeBytes(pair);
            printout.flush();
            printout.close();
            InputStream is = url_con.getInputStream();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            // 读取所有的response;
            while ((line = reader.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo(TAG, "HttpRequest Exception:" + e.getMessage());
            // The marker is appended after any part of the reply already read.
            response.append("send_msg_error");
        }

        if (url_con != null) {
            url_con.disconnect();
        }

        return output;
    }

    /**
     * to push message
     * 
     * @param account
     * @param message
     * @param fromId
     * @param type
     * @return
     */
    public String pushToUser(String account, String message, String fromId, int type, String orderId, int companyId, int orderStatus) {
        // The payload's description is fixed, and msgType "im|1" is what the receiver reads as
        // type 1. test, oid, comp and re carry type, orderId, companyId and orderStatus as
        // strings.
        RestApi rest = new RestApi("push_msg");// 用户或设备
        rest.put("message_type", "0"); // 消息类型：消息
        String output = String.format("{'description':'%s','custom_content':{'msg':'%s','msgType':'%s','test':'%s','oid':'%s','comp':'%s','re':'%s'},'open_type':3}", "my_push", escapeQuotes(message), "im|1", type,
                orderId, companyId, orderStatus);
        rest.put("messages", output);
        rest.put("msg_keys", "msgkey");
        rest.put("push_type", "1");
        // fromID即为user_id
        rest.put("user_id", fromId);
        return sendRequest(rest);
    }

    /**
     * to push notification
     * 
     * @param title
     * @param description
     * @param fromID
     * @param type
     * @return
     */
    public String pushNotification(String title, String description,
        String fromID, int type, String orderId, int companyId, int orderStatus) {
        // Title and description are quote-escaped. The receiver's click handler reads test and oid
        // from the custom content.
        RestApi rest = new RestApi("push_msg");// 用户或设备
        rest.put("message_type", "1"); // 消息类型：通知
        String output = String.format("{'title':'%s','description':'%s','custom_content':{'test':'%s','oid':'%s','comp':'%s','re':'%s'},'notification_builder_id':0,'notification_basic_style':7,'open_type':3}",
                escapeQuotes(title), escapeQuotes(description), type, orderId, companyId, orderStatus);
        LogUtil.logDebug(TAG, output);
        rest.put("messages", output);
        rest.put("msg_keys", "msgkey");
        rest.put("push_type", "1");
        rest.put("user_id", fromID);
        return sendRequest(rest);

    }

}
