// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. ResponseInfo carries a response body to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The response body. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
