/*
 * Holds one purchase order as bound by Gson from JSON keys; every value, money and quantity
 * included, is kept as a String.
 */
package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 订单商品数据模型
 */
public class OrderInfo {

    /**
     * Explicit no-arg constructor; all fields start null.
     */
    public OrderInfo() {}
    @SerializedName("total_money")
    @Expose
    private String Money;

    /**
     * Bound to goods_num and reached through getQuantiy and setQuantiy.
     */
    @SerializedName("goods_num")
    @Expose
    private String Quantiy;

    @SerializedName("order_state")
    @Expose
    private String State;

    @SerializedName("order_time")
    @Expose
    private String Time;

    @SerializedName("order_no")
    @Expose
    private String Number;

    /**
     * Bound to the key pageUrl, which differs in style from the underscore keys above.
     */
    @SerializedName("pageUrl")
    @Expose
    private String Picture;


    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getMoney() {return Money;}

    public void setMoney(String money){Money = money;}

    public String getQuantiy(){ return Quantiy;}

    public void setQuantiy(String quantiy){ Quantiy = quantiy;}

    public String getState(){ return State;}

    public void setState(String state){ State = state;}

    public String getTime(){ return Time;}

    public void setTime(String time){ Time = time;}

    public String getNumber(){ return Number;}

    public void setNumber(String number){ Number = number;}
}
