/*
 * A plain data holder with one private field and a public getter and setter pair for each. It has
 * no logic or checks, so any value is stored as given, including null strings and negative counts.
 */
package cn.obnezo.campus.model;

/**
 * 消息中心的一个会话：每个聊天对象或消息类型一行，带未读条数
 */
public class MsgCenter {

    private int id;
    private int userId;
    private int messageType;
    /**
     * setNewNum stores this as given; nothing here caps it or keeps it from going below zero.
     */
    private int newNum;
    /**
     * Held as text rather than a date type, so no format is checked or parsed here.
     */
    private String time;
    private String headImg;
    private String userName;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
