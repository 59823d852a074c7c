/*
 * Describes one points entry bound from JSON by Gson, plus shared constants: a database file name,
 * key strings, WAY_ codes and VALUE_ amounts. way and value are plain ints; the WAY_ codes run
 * 1001 to 1005 and 1011 to 1013, and VALUE_TAKE is the only negative VALUE_ constant.
 */
package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoresRecord {
    public static final String DB_NAME = "eme_scores.db";

    public static final int WAY_SIGN = 1001;
    public static final int WAY_TAKE = 1002;
    public static final int WAY_REGISTER = 1003;

    public static final int WAY_EXPRESS_TAKE_FAIL = 1011;
    public static final int WAY_EXPRESS_TAKE_CANCEL = 1012;

    public static final int WAY_EXPRESS_TAKE_HEAVY = 1013;

    /**
     * Key strings matching the field names id, userId, time, way and value.
     */
    public static final String ID = "id";
    public static final String USERID = "userId";
    public static final String TIME = "time";
    public static final String WAY = "way";
    public static final String VALUE = "value";

    /**
     * 积分条目原子数据
     */

    public static final int VALUE_TAKE = -15;
    public static final int VALUE_SIGN = 2;
    public static final int VALUE_REGISTER = 100;
    public static final int VALUE_SHARE = 10;
    public static final int VALUE_PURCHASE30 = 30;
    public static final int VALUE_PURCHASE50 = 50;
    public static final int VALUE_PURCHASE100 = 100;
    public static final int VALUE_PURCHASE150 = 150;
    public static final int VALUE_PURCHASE300 = 300;
    public static final int VALUE_PURCHASE1000 = 1000;

    /**
     * Declared apart from the other WAY_ codes but continuing their block as 1005 and 1004.
     */
    public static final int WAY_PURCHASE = 1005;
    public static final int WAY_SHARE = 1004;

    private int userId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("score_time")
    @Expose
    private String time;// 积分获取时间
    @SerializedName("score_way")
    @Expose
    private int way;
    @SerializedName("score_value")
    @Expose
    private int value;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getWay() {
        return way;
    }
    public void setWay(int way) {
        this.way = way;
    }
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Leaves out userId; a null id or time prints as null.
     */
    @Override
    public String toString() {
        return "ScoresRecord [id =" + id + ",time =" + time + ",way =" + way + ",value =" + value + "]";
    }
}
