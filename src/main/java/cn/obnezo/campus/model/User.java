/*
 * A serializable bean for one user account, with private fields and getter and setter pairs. The
 * exception is status, which has only a getter, so nothing in this class sets it. Several text
 * fields start as empty strings and unionid starts as "0", so a new User returns those rather than
 * null. account, pwd, name, schname, stuNum, status, headpic and baiduPushID start as null.
 */
package cn.obnezo.campus.model;

import java.io.Serializable;

/**
 * 用户：登录时由服务器返回，保存在本地 eme_user 表中
 */
public class User implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes data serialized under the old
     * value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String account;
    private String pwd;
    private String name;
    /**
     * Because of these empty-text defaults, the getters for these fields return "" rather than
     * null until set; a setter can still store null.
     */
    private String nickname = "";
    private String sex = "";
    private String birthday = "";
    private String education = "";
    private String email = "";
    private String phone = "";
    private String dormitory = "";
    private String room = "";
    /**
     * An int, so an unset school id reads as 0, whereas the school's name in schname reads as
     * null.
     */
    private int schID;
    private String schname;
    private String stuNum;
    private String status;
    private String headpic;
    private String baiduPushID;
    /**
     * Starts as the text "0" rather than empty or null, so a user whose value was never set reads
     * back "0".
     */
    private String unionid = "0";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDormitory() {
        return dormitory;
    }

    public void setDormitory(String dormitory) {
        this.dormitory = dormitory;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getSchID() {
        return schID;
    }

    public void setSchID(int schID) {
        this.schID = schID;
    }

    public String getSchname() {
        return schname;
    }

    public void setSchname(String schname) {
        this.schname = schname;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getStatus() {
        return status;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getBaiduPushID() {
        return baiduPushID;
    }

    public void setBaiduPushID(String baiduPushID) {
        this.baiduPushID = baiduPushID;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
