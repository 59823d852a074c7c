/*
 * Handles push-service callbacks: binding results, pass-through messages and notification clicks.
 * onMessage reads custom_content from the payload and takes the number after '|' in msgType. It
 * then opens the message DB into the shared db field, sends type 1 to chat handling and type 2 to
 * order handling, and closes the DB afterwards. saveMessage keeps one summary row per chat
 * partner, or one row for all orders, plus a detail row. A message then goes to a registered
 * static listener or becomes a system notification. A chat message delivered to the open chat is
 * not stored. A notification click may open the order evaluation screen.
 */
package cn.obnezo.campus.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.ExpressHistoryEvaluationActivity;
import cn.obnezo.campus.activity.MsgCenterActivity;
import cn.obnezo.campus.activity.MsgChatActivity;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.MessageDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.campus.model.MsgOrder;
import cn.obnezo.common.util.AppConfig;
import cn.obnezo.common.util.DateFormatter;
import cn.obnezo.common.util.LogUtil;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    /**
     * Set on every onBind call, whatever the error code; showNotification looks the service up
     * itself.
     */
    private static NotificationManager notificationManager;

    /**
     * onMessage sets this before dispatch and closes it at its end. handleOrderMessage,
     * saveMessage and showNotification read it, so they must run only inside that window.
     */
    private DbUtils db;

    /**
     * These are static, so a screen's registration applies to every receiver instance until it is
     * replaced; each use checks for null, so passing null to a setter turns that path off.
     */
    private static ChatMessageListener chatListener = null;
    private static int chatPartnerId = 0;
    private static OrderMessageListener orderListener = null;
    private static ResultListener messageCallback = null;

    /**
     * Only messages whose fromId equals partnerId reach this listener. Example: with partnerId 42,
     * a message from 42 goes straight to the listener and is not saved, while a message from 7
     * goes to storage.
     */
    public static void setChatListener(ChatMessageListener chatListener,
            int partnerId) {
        PushMessageReceiver.chatListener = chatListener;
        PushMessageReceiver.chatPartnerId = partnerId;
    }

    /**
     * When set, chat messages outside the open chat are saved and this callback gets an empty
     * string instead of a notification being shown.
     */
    public static void setMessageCallback(ResultListener messageCallback) {
        PushMessageReceiver.messageCallback = messageCallback;
    }

    /**
     * When set, order messages are saved and passed here, and no notification is shown whatever
     * the alert flag says.
     */
    public static void setOrderListener(OrderMessageListener orderListener) {
        PushMessageReceiver.orderListener = orderListener;
    }

    /**
     * 绑定请求的结果通过onBind返回。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

        // Only a successful bind sets the flag, stores the push user id and reports it, with the
        // app user id, device id and channel id, to the business server; a failure is only logged.
        if (errorCode == 0) {
            LogUtil.logDebug(TAG, "Bind OK "+ responseString);
            AppConfig.setBindFlag(context, true);
            SettingsPrefs.setPushId(userId);
            // 将推送信息上报到业务服务器
            ServerApi.setPushInfo("" + SettingsPrefs.getUserId(), SettingsPrefs.getDeviceId(),
                    userId, channelId, new BindCallbackAdapter(this, context));

        }

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param messageString
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String messageString,
            String customContentString) {
        String messageLog = "透传消息 message=\"" + messageString
                + "\" customContentString=" + customContentString;
        LogUtil.logDebug(TAG, messageLog);

        // msgType stays 0 unless parsing succeeds, and 0 matches no case below, so such a message
        // is neither stored nor shown.
        int msgType = 0;
        JSONObject customContentJson = null;
        String title = null;
        String description = null;
        // The payload comes from messageString, not customContentString. If title is missing, the
        // catch leaves description null, but custom_content is already set, so processing goes on.
        if (!TextUtils.isEmpty(messageString)) {
            try {
                customContentJson = new JSONObject(messageString)
                        .getJSONObject("custom_content");
                // 标题
                title = new JSONObject(messageString).getString("title");
                // 内容
                description = new JSONObject(messageString)
                        .getString("description");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (customContentJson != null) {
            try {
                // Example: "im|1", as pushToUser sends it, splits into "im" and "1" and gives type
                // 1, a chat message.
                msgType = Integer.parseInt(customContentJson.getString(
                        "msgType").split("\\|")[1]); // 消息类型
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Opened once per message and kept in the field so the handlers below share one
            // connection.
            db = MessageDb.getDbUtils(context); // 保存信息DB

            // 如果表未创建，先创建
            try {
                // The tables are created first because the handlers query MsgCenter before saving.
                db.createTableIfNotExist(MsgIM.class);
                db.createTableIfNotExist(MsgOrder.class);
                db.createTableIfNotExist(MsgCenter.class);
            } catch (DbException e) {
                e.printStackTrace();
            }

            switch (msgType) {
            case 1:
                handleChatMessage(context, customContentJson);
                break;
            case 2:
                handleOrderMessage(context, title, description,
                        customContentJson);
                break;
            }

            // Closed only here, inside the same branch that opened it.
            db.close();
        }
    }

    /**
     * 处理聊天消息
     */
    private void handleChatMessage(Context context,
            JSONObject customContentJson) {
        // IM
        String msg = null;
        // If fromId is missing, every value keeps its default: userId 1 and null strings. A later
        // missing field leaves that value and the ones read after it null.
        int userId = 1;
        String userName = null;
        String headImg = null;
        String time = null;

        try {
            userId = Integer.parseInt(customContentJson.getString("fromId")); // 发送消息的id
            msg = customContentJson.getString("msg"); // 消息内容
            userName = customContentJson.getString("un"); // 名称
            headImg = customContentJson.getString("hdURL"); // 发送者头像
            time = customContentJson.getString("time"); // 消息发送时间
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The open chat with this sender gets the message directly and nothing is stored.
        // Otherwise the message is stored and then either the ResultListener is told or a
        // notification is shown. It is stored before the notification because showNotification
        // reads the unread count back from the saved row.
        if (chatListener != null && chatPartnerId == userId) {
            // 正在与该用户聊天，直接更新
            chatListener.onChatMessage(msg, userId, userName, headImg, time);
        } else if (messageCallback != null) {
            // 更新数据，并通知更新
            saveMessage(1, userId, context,
                    customContentJson, null, null);

            // 通知有新消息
            messageCallback.onResult("");
        } else {
            // 保存
            saveMessage(1, userId, context,
                    customContentJson, null, null);

            // 显示消息提醒
            showNotification(1, context, userName, msg,
                    customContentJson);
        }
    }

    /**
     * 处理订单消息
     */
    private void handleOrderMessage(Context context, String title,
            String description, JSONObject customContentJson) {

        // Fields are read in the order oid, time, alert, so a missing one leaves itself and the
        // later ones at their defaults. The alert default of 0 means no notification.
        int orderId = -1;
        String time = null;
        int unReadCount = 0;
        int alert = 0;
        try {
            orderId = customContentJson.getInt("oid");
            time = customContentJson.getString("time"); // 消息时间
            alert = customContentJson.getInt("alert"); // 是否提醒标志

            // All orders share the MsgCenter row with messageType 2. The count is found the same
            // way saveMessage finds it, so the listener sees the value about to be stored.
            // Example: newNum 3 gives 4, and no row gives 1.
            MsgCenter orderCenter = db.findFirst(Selector.from(MsgCenter.class)
                    .where("messageType", "=", 2));
            unReadCount = orderCenter != null ? orderCenter.getNewNum() + 1 : 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 保存
        saveMessage(2, orderId, context,
                customContentJson, title, description);

        // A registered order listener suppresses the notification even when alert is 1.
        if (orderListener != null) {
            // 更新列表
            orderListener.onOrderMessage(time, description, unReadCount);
        } else {
            if (alert == 1) { // 需要提醒
                // 显示消息提醒
                showNotification(2, context, title,
                        description, customContentJson);
            }
        }
    }

    /**
     * 保存消息到DB
     */
    private void saveMessage(int messageType, int idFilter, Context context,
            JSONObject customContentJson, String title, String description) {
        // Writes a MsgCenter summary that replaces the earlier one with the same key, then a MsgIM
        // or MsgOrder detail row. Callers pass messageType 1 or 2, which picks the key column and
        // value.
        String msg = null;
        String userName = null;
        String headImg = null;
        String time = null;
        String whereStr = null;
        int whereId = -1;

        switch (messageType) {
        case 1:
            // IM
            try {
                msg = customContentJson.getString("msg");
                userName = customContentJson.getString("un");
                headImg = customContentJson.getString("hdURL");
                time = customContentJson.getString("time");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Chat summaries are keyed by sender, so each partner has its own row and unread
            // count.
            whereStr = "userId";
            whereId = idFilter;
            break;
        case 2:
            // 订单，标题作为消息内容
            whereStr = "messageType";
            // Orders are keyed by type, so one summary row holds all order messages. The title
            // becomes its text and a string resource becomes its name.
            whereId = messageType;
            msg = title;
            userName = context.getString(R.string.lc_item_title_order);
            try {
                time = customContentJson.getString("time");
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;
        }

        // 消息中心
        // 根据id过滤消息
        int unReadCount = 0;
        MsgCenter msgCenter;
        try {
            // The new unread count is the stored count plus one, or 1 when no row exists. Example:
            // a partner row with newNum 2 becomes 3. If the query throws, the count stays 0.
            msgCenter = db.findFirst(Selector.from(MsgCenter.class).where(
                    whereStr, "=", whereId));
            if (msgCenter != null) {
                // 更新之前的未读数
                unReadCount = msgCenter.getNewNum() + 1;
            } else {
                unReadCount = 1;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // A new object is saved instead of the found one being updated; for orders, userId holds
        // the order id.
        msgCenter = new MsgCenter();
        msgCenter.setUserId(idFilter);
        msgCenter.setHeadImg(headImg);
        msgCenter.setUserName(userName);
        msgCenter.setMessage(msg);
        msgCenter.setTime(time);
        msgCenter.setNewNum(unReadCount);
        // 类型
        msgCenter.setMessageType(messageType);

        try {
            MsgCenter mc = db.findFirst(Selector.from(MsgCenter.class).where(
                    whereStr, "=", whereId));
            // The first matching row is deleted before the save, so the new summary takes its
            // place.
            if (mc != null) {
                db.delete(mc);
            }
            db.save(msgCenter);
        } catch (DbException e) {
            e.printStackTrace();
        }

        LogUtil.logDebug(TAG, msgCenter.toString());

        // 个人消息，订单消息
        switch (messageType) {
        case 1:
            // IM
            MsgIM im = new MsgIM();
            im.setMessage(msg);
            im.setUserId(idFilter);
            im.setName(userName);
            im.setHeadImg(headImg);
            im.setComMeg(true);
            im.setDateStr(time);
            try {
                db.save(im);
            } catch (DbException e) {
                e.printStackTrace();
            }

            LogUtil.logDebug(TAG, im.toString());
            break;
        case 2:
            // 订单消息
            MsgOrder mo = new MsgOrder();
            try {
                mo.setOrderId(idFilter);
                mo.setDescription(description);
                // If re or comp is missing, the exception skips db.save, so no MsgOrder row is
                // written even though the summary above was.
                mo.setOrderStatus(customContentJson.getInt("re"));
                mo.setComp(customContentJson.getInt("comp"));
                mo.setTime(time);
                db.save(mo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.logDebug(TAG, mo.toString());
            break;
        }
    }

    /**
     * 显示Notification
     */
    private void showNotification(int messageType, Context context,
            String title, String text, JSONObject customContentJson) {

        // Shows a notification with a custom layout. The notification id is also the PendingIntent
        // request code: the sender id for chat, the did field for orders. A later message from the
        // same source therefore replaces the earlier notification; two chats from sender 42 both
        // use id 42, and only the newer one shows.
        int mSenderId = 0;
        String SenderMessage = text;
        String SenderTime = null;
        int notificationId = 0;
        int unreadCount = 0;

        switch (messageType) {
        case 1:
            // IM

            // 发送者id
            try {
                mSenderId = customContentJson.getInt("fromId");
                notificationId = mSenderId;
                MsgCenter chatCenter = db.findFirst(Selector.from(MsgCenter.class)
                        .where("userId", "=", mSenderId));
                // This is read after saveMessage, so the count already includes this message; a
                // missing row or fromId leaves it at 0.
                unreadCount = chatCenter.getNewNum();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            break;
        case 2:
            // 订单
            try {
                mSenderId = Integer.parseInt(customContentJson
                        .getString("did"));
                notificationId = mSenderId;
                MsgCenter orderCenter = db.findFirst(Selector.from(MsgCenter.class)
                        .where("messageType", "=", 2));
                unreadCount = orderCenter.getNewNum();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            break;
        case 3:
            // 消息

            break;
        }

        // 发送时间
        try {
            // A missing time field leaves SenderTime null, and it goes to DateFormatter as is.
            SenderTime = customContentJson.getString("time");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.customer_notitfication_layout);

        int icon = R.drawable.icon;
        // 发送者名
        contentView.setTextViewText(R.id.notification_senderName, title);
        // 发送时间
        contentView.setTextViewText(R.id.notification_sendTime,
                DateFormatter.formatTime(SenderTime));
        // 发送的消息
        contentView
                .setTextViewText(R.id.notification_message, SenderMessage);
        // 未读数
        contentView.setTextViewText(R.id.notification_unReadCount, "["
                + String.valueOf(unreadCount) + "]");

        // 点击通知后启动应用
        Intent mNotificationIntent = new Intent();
        // Tapping a chat notification opens the chat screen with the sender id and text as extras;
        // tapping an order notification opens the message center.
        if (messageType == 1) {
            // IM
            mNotificationIntent.setClass(context, MsgChatActivity.class);

            mNotificationIntent.putExtra("mSenderId", mSenderId);
            mNotificationIntent.putExtra("SenderMessage", SenderMessage);

        } else if (messageType == 2) {
            // 订单
            mNotificationIntent.setClass(context,
                    MsgCenterActivity.class);
        }
        // NEW_TASK is needed because the activity is started from a receiver context, not an
        // Activity.
        mNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ONE_SHOT lets the pending intent fire only once, and IMMUTABLE keeps its extras fixed.
        PendingIntent pi = PendingIntent.getActivity(context, notificationId, mNotificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The content title is the sender id as text. The custom view set below shows the name,
        // formatted time, message and the unread count as "[n]", for example "[4]".
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(icon).setContentTitle(String.valueOf(mSenderId))
                .setContentText(SenderMessage);
        mBuilder.setContentIntent(pi);

        mBuilder.setContent(contentView);
        // Auto-cancel removes the notification on tap; vibration is the only system default used.
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, mBuilder.getNotification());
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        LogUtil.logDebug(TAG, notifyString);

        // Unlike onMessage, this parses customContentString; an empty or malformed string leaves
        // customJson null, and nothing opens.
        JSONObject customJson = null;
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                customJson = new JSONObject(customContentString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        openOrderEvaluation(context, customJson);
    }

    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        // Tag results are only logged.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

    }

    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        LogUtil.logDebug(TAG, responseString);

    }

    /**
     * unbind() 的返回结果通过此函数返回给用户
     * 
     * @param context
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        LogUtil.logDebug(TAG, responseString);
        // Only a successful unbind clears the bind flag.
        if (errorCode == 0) {
            // 解绑定成功
            AppConfig.setBindFlag(context, false);
        }

    }

    // 打开订单评价界面
    private void openOrderEvaluation(Context context,
            JSONObject customContentJson) {

        // A missing messageType stays 0 and counts as non-chat; only type 1 is skipped.
        if (customContentJson != null) {
            LogUtil.logDebug(TAG, customContentJson.toString());
            int messageType = 0;
            try {
                messageType = Integer.parseInt(customContentJson
                        .getString("messageType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (messageType != 1) { // 非聊天类型
                Intent i = new Intent();
                // The default equals the value compared below, so a payload without a test field
                // opens the evaluation screen; any other test value opens nothing.
                String text = "[userID]";

                try {
                    text = customContentJson.getString("test");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (text.equals("[userID]")) {
                    i.setClass(context.getApplicationContext(),
                            ExpressHistoryEvaluationActivity.class);

                    try {
                        // A missing oid leaves out the orderId extra, but the screen still starts
                        // with come set to 1.
                        i.putExtra("come", 1);
                        i.putExtra("orderId",
                                customContentJson.getString("oid")); // 订单id
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // CLEAR_TOP brings an existing evaluation screen to the front and closes any
                    // above it; NEW_TASK is needed to start from the application context.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(i);

                }

            }

        }
    }
}
