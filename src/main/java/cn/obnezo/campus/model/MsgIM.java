/*
 * Plain holder for one chat message that carries no Gson annotations; its fields are set one by
 * one through the setters and read back through the getters.
 */
package cn.obnezo.campus.model;

/**
 * 即时通讯聊天消息数据模型
 */
public class MsgIM {

    /**
     * Key strings for userId, name, headImg, dateStr and message; none is defined for id or
     * isComMeg.
     */
    public static final String MSG_IM_USER_ID = "userId";
    public static final String MSG_IM_NAME = "name";
    public static final String MSG_IM_HEAD_IMG = "headImg";
    public static final String MSG_IM_DATE_STR = "dateStr";
    public static final String MSG_IM_MSG = "message";
    private int id;
    private int userId;
    private String name;
    private String headImg;
    private String dateStr;
    /**
     * Read with getComMeg and written with setComMeg; false until set.
     */
    private boolean isComMeg;
    private String message;

	public static final int SERVICE_CENTER_ID = -1984;

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setComMeg(boolean isComMeg) {
        this.isComMeg = isComMeg;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDateStr() {
        return dateStr;
    }

    public boolean getComMeg() {
        return isComMeg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Leaves ints at 0, Strings null and isComMeg false.
     */
    public MsgIM() {
    }

	/**
	 * Reads through the getters, so overriding any getter changes the output; null fields print as
	 * null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(MsgIM.class.getSimpleName()).append("[").append("id=").append(getId()).append(",userId=")
				.append(getUserId()).append(",name=").append(getName()).append(",headImg=").append(getHeadImg())
				.append(",dateStr=").append(getDateStr()).append(",isComMeg=").append(getComMeg()).append(",message=")
				.append(getMessage()).append("]");
		return sb.toString();
	}

}
