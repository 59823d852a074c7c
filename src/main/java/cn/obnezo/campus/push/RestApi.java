/*
 * Sorted request parameters, seeded by the constructor.
 */
package cn.obnezo.campus.push;

import java.util.TreeMap;

/**
 * 推送REST API的一次请求参数：方法名和apikey，其余参数由调用者放入。
 * 参数按名字排序，签名和请求体都按这个顺序拼接。
 */
public class RestApi extends TreeMap<String, String> {

    private static final long serialVersionUID = 1L;

    public static String mApiKey;

    public RestApi(String method) {
        put("method", method);
        // mApiKey is static and read only here, so set it before constructing; instances built
        // earlier lack apikey.
        if (mApiKey != null) {
            put("apikey", mApiKey);
        }
    }
}
