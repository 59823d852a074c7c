/*
 * Callback that gets chat messages from the partner of the open chat.
 */
package cn.obnezo.campus.push;

/**
 * 即时消息回调接口
 */
public interface ChatMessageListener {
    public void onChatMessage(String message, int fromId, String userName, String hdURL, String time);
}
