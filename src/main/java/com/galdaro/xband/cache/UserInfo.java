/*
 * Holds one user's profile as a serializable bean: id, gender, avatar, body measures, contact
 * details, step goal, birthday, password, open id, two from/to pairs named sbp and dbp, and a
 * register time. Every field is read and written through plain getters and setters, except that
 * setNickname swaps missing-looking input for a fixed default label. toString masks the password
 * and leaves out the sbp/dbp bounds and the register time.
 */
package com.galdaro.xband.cache;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and stops older serialized instances from loading.
 */
public class UserInfo implements Serializable {

    private int userId;
    private int gender;
    private String avatar;
    /**
     * Weight and height are stored as free-form strings; nothing here parses them or checks their
     * units.
     */
    private String weight;
    private String height;
    private String mobile;
    private String email;
    private int stepTarget;
    private String nickname;
    private String birthday;
    /**
     * Stored as given, with no hashing here; only toString hides it.
     */
    private String password;
    private String openId;
    private int sbpFrom;
    private int dbpFrom;
    private int sbpTo;
    private int dbpTo;
    private long registerTime;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(int id) {
        userId = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getSbpFrom() {
        return sbpFrom;
    }

    public void setSbpFrom(int sbpFrom) {
        this.sbpFrom = sbpFrom;
    }

    public int getDbpFrom() {
        return dbpFrom;
    }

    public void setDbpFrom(int dbpFrom) {
        this.dbpFrom = dbpFrom;
    }

    public int getDbpTo() {
        return dbpTo;
    }

    public void setDbpTo(int dbpTo) {
        this.dbpTo = dbpTo;
    }

    public int getSbpTo() {
        return sbpTo;
    }

    public void setSbpTo(int sbpTo) {
        this.sbpTo = sbpTo;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setNickname(String nickname) {
        // The string literal "null", a real null and the empty string all map to the same default
        // label; "Ann" is kept, but a whitespace-only " " is stored unchanged. Calling equals on
        // the literals avoids a NullPointerException when the argument is null. Until this setter
        // runs, getNickname returns null.
        if ("null".equals(nickname) || null == nickname || "".equals(nickname)) {
            this.nickname = "TECNO Watch";
        } else {
            this.nickname = nickname;
        }
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        // Prints "***" instead of the password and labels openId as mThirdOpenId, so log readers
        // should search for that key rather than openId.
        return "UserInfo{" +
                "userId=" + userId +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", stepTarget=" + stepTarget +
                ", birthday='" + birthday + '\'' +
                ", password='***'" +
                ", mThirdOpenId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }

}
