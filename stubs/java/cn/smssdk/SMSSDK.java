/*
 * Stand-in for Mob SMSSDK (an SMS verification service; no registry serves it). getVerificationCode and
 * getVoiceVerifyCode issue a random 4-digit code for the phone, write it to the log (android.util.Log and
 * System.out) and keep it; submitVerificationCode accepts that code alone, once. A phone that is not 5 to 15
 * digits is refused. Results go to every registered EventHandler from the main thread's queue, as the
 * service answers later: RESULT_COMPLETE with a HashMap, or RESULT_ERROR with a Throwable.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    /** phone -> {country, code} of the code last issued for it and not yet used. */
    private static final Map<String, String[]> codes = new HashMap<String, String[]>();

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
        Log.d(TAG, "initSDK appKey=" + appKey);
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        issueCode(EVENT_GET_VERIFICATION_CODE, country, phone, "SMS");
    }

    /** sendMessageHandler: an optional hook the service may ask before sending; the stand-in sends anyway. */
    public static void getVerificationCode(String country, String phone, Object sendMessageHandler) {
        issueCode(EVENT_GET_VERIFICATION_CODE, country, phone, "SMS");
    }

    /** Note the order: the phone first, then the country. */
    public static void getVoiceVerifyCode(String phone, String country) {
        issueCode(EVENT_GET_VOICE_VERIFICATION_CODE, country, phone, "voice call");
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String[] issued;
        synchronized (SMSSDK.class) {
            issued = phone == null ? null : codes.get(phone);
            if (issued != null && issued[0].equals(String.valueOf(country)) && issued[1].equals(code)) {
                codes.remove(phone);
            } else {
                issued = null;
            }
        }
        if (issued == null) {
            Log.i(TAG, "wrong verification code " + code + " for +" + country + " " + phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("wrong verification code"));
        } else {
            Log.i(TAG, "verified +" + country + " " + phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
        }
    }

    /** Test hook: the code issued for this phone and not yet used, or null. */
    public static synchronized String lastCode(String phone) {
        String[] issued = codes.get(phone);
        return issued == null ? null : issued[1];
    }

    private static void issueCode(int event, String country, String phone, String way) {
        if (phone == null || !phone.matches("[0-9]{5,15}")) {
            Log.i(TAG, "refused to send a code to invalid phone \"" + phone + "\"");
            report(event, RESULT_ERROR, new IllegalArgumentException("invalid phone number"));
            return;
        }
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(phone, new String[] {String.valueOf(country), code});
        }
        String line = "verification code for +" + country + " " + phone + " (" + way + "): " + code;
        Log.i(TAG, line);
        System.out.println(TAG + ": " + line);
        report(event, RESULT_COMPLETE, details(country, phone));
    }

    private static HashMap<String, Object> details(String country, String phone) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        return data;
    }

    private static void report(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
