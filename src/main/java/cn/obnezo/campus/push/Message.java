/*
 * A value holder whose three package-private fields are set only by the constructor and have no
 * getters.
 */
package cn.obnezo.campus.push;

/**
 * 推送测试消息：发送时间、内容和标题，用Gson转成json
 */
public class Message {

    long time;
    String message;
    String title;

    public Message(long time, String message, String title) {
        this.time = time;
        this.message = message;
        this.title = title;
    }
}
