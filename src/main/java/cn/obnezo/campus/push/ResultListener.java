/*
 * Callback that the push receiver calls with an empty string after it saves a chat message.
 */
package cn.obnezo.campus.push;

/**
 * 推送回调接口
 */
public interface ResultListener {
    public void onResult(String result);
}
