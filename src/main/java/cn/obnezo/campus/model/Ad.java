/*
 * Plain data object for a home page ad, with a getter and a setter for each of its five fields.
 */
package cn.obnezo.campus.model;

/**
 * 首页广告：图片地址、点击打开的地址和类型
 */
public class Ad {

    private int id;
    private String title;
    private String picUrl;
    private String clickUrl;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all five fields for logging, e.g. Ad{id=3, title=..., type=1}; a null string field
        // prints as "null".
        return "Ad{id=" + id + ", title=" + title + ", picUrl=" + picUrl + ", clickUrl=" + clickUrl + ", type=" + type + "}";
    }
}
