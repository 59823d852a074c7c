// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. HttpException tells RequestCallBack.onFailure why a request failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
