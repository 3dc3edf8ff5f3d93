/*
 * Holds one candidate work waiting for a remark. It carries the record and user ids, username,
 * avatar, sex code, level, the kt_name and testing name and address values, and the work's
 * address. Every field is private and has a getter but no setter.
 */
package com.pridatec.artworm.bean;

/**
 * 待点评的考生作品: sex 1 male, otherwise female; url is the work's video.
 */
public class ExamWorkInfo {
    private int id;
    private int uid;
    private String username;
    private String avatar;
    private int sex;
    private String level;
    private String kt_name;
    private String testing_name;
    private String testing_addr;
    private String url;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public String getKt_name() {
        return kt_name;
    }

    public String getTesting_name() {
        return testing_name;
    }

    public String getTesting_addr() {
        return testing_addr;
    }

    public String getUrl() {
        return url;
    }
}
