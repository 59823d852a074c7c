/*
 * Callback that gets each new order message with its time and unread count.
 */
package cn.obnezo.campus.push;

/**
 * 订单消息回调接口
 */
public interface OrderMessageListener {
	public void onOrderMessage(String msgtime, String message, int unreadCount);
}
