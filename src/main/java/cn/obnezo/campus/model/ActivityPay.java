/*
 * Five String fields with getters only and no setters, so they are filled by whatever builds the
 * object from JSON; every value, the amount included, stays a String.
 */
package cn.obnezo.campus.model;

/**
 * 网页通过 jsobj.HtmlcallJava2 传来的活动付费信息（解密后的 JSON）：用户、活动类型、活动、派单和金额
 */
public class ActivityPay {

    private String uid;
    private String paytype;
    private String aid;
    private String oid;
    private String money;

    public String getUid() {
        return uid;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getAid() {
        return aid;
    }

    public String getOid() {
        return oid;
    }

    public String getMoney() {
        return money;
    }
}
