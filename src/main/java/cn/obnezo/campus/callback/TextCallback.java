/*
 * Delivers a text string on success, or an error message id.
 */
package cn.obnezo.campus.callback;

public interface TextCallback {

    void onSuccess(String text);

    void onError(int errorMsgId);
}
