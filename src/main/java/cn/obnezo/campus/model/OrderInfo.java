package cn.obnezo.campus.model;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

/**
 * 订单商品数据模型
 */
public class OrderInfo {

    /**
     * Only constructor; every field starts null.
     */
    public OrderInfo() {}
    /**
     * Money and quantity are strings; parse them before any arithmetic.
     */
    @b(a = "total_money")
    @a_2
    private String Money;

    @b(a = "goods_num")
    @a_2
    private String Quantiy;

    @b(a = "order_state")
    @a_2
    private String State;

    @b(a = "order_time")
    @a_2
    private String Time;

    @b(a = "order_no")
    @a_2
    private String Number;

    @b(a = "pageUrl")
    @a_2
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
