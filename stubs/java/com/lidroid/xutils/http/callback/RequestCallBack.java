// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. HttpUtils calls one of these two methods on the main thread when a request ends.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /** The server answered with a 2xx status; responseInfo.result holds the body. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** The request could not be sent or the server answered with an error status. */
    public abstract void onFailure(HttpException error, String msg);
}
