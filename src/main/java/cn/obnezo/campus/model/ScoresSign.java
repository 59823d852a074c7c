/*
 * Holds a set of sign-in and score counters bound by Gson; each field has @Expose but no
 * @SerializedName, so the JSON keys are the Java field names themselves, such as sign_today or
 * isFirstLogin.
 */
package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;

public class ScoresSign {

    @Expose
    private String id;
    /**
     * The JSON key is isFirstLogin while the accessors are getFirstLogin and setFirstLogin;
     * renaming the field changes the key.
     */
    @Expose
    private boolean isFirstLogin;
    /**
     * An int rather than a boolean, left at 0 when absent from the JSON.
     */
    @Expose
    private int sign_today;
    @Expose
    private int continuous_sign;
    @Expose
    private int next_sign_score;
    @Expose
    private int total_score;
    @Expose
    private int bonus_day;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public int getSign_today() {
        return sign_today;
    }
    public void setSign_today(int sign_today){ this.sign_today = sign_today; }

    public int getContinuous_sign() {
        return continuous_sign;
    }

    public void setContinuous_sign(int continuous_sign){ this.continuous_sign = continuous_sign; }

    public int getNext_sign_score() {
        return next_sign_score;
    }
    public void setNext_sign_score(int next_sign_score){ this.next_sign_score = next_sign_score; }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score){ this.total_score = total_score; }

    public int getBonus_day() {
        return bonus_day;
    }
    public void setBonus_day(int bonus_day){ this.bonus_day = bonus_day; }

    public void setFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public boolean getFirstLogin() {
        return isFirstLogin;
    }


    /**
     * Prints each field except isFirstLogin as name is value pairs, so an empty object starts with
     * id is null sign_today is 0.
     */
    @Override
    public String toString() {
        return ("id"+" is "+ this.id+" sign_today"+" is "+this.sign_today+" continuous_sign"+" is "+this.continuous_sign+" next_sign_score"+" is "+this.next_sign_score+" total_score"+" is "+this.total_score+" bonus_day"+" is "+this.bonus_day);
    }
}
