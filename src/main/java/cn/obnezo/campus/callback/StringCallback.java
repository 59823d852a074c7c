/*
 * Delivers a JSON string on success, or an error message id.
 */
package cn.obnezo.campus.callback;

public interface StringCallback {

    void onSuccess(String json);

    void onError(int errorMsgId);

}
