// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. HttpRequest only holds the HttpMethod enum that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
