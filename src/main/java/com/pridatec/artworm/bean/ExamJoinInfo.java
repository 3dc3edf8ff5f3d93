/*
 * Holds one candidate's exam registration as read-only values: user and exam codes, name fields,
 * card number, sex, country, nation, photo and certificate picture, and level name. Only getters
 * are declared, so whatever creates an instance must fill the private fields directly.
 */
package com.pridatec.artworm.bean;

/**
 * 考生报名信息
 */
public class ExamJoinInfo {
    private String userCode;
    private String examCode;
    private String userName;
    private String userNamePy;
    private String cardId;
    private String sex;
    private String country;
    private String nation;
    private String userPhoto;
    private String certPic;
    private String levelName;

    public String getUserCode() {
        return userCode;
    }

    public String getExamCode() {
        return examCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNamePy() {
        return userNamePy;
    }

    public String getCardId() {
        return cardId;
    }

    public String getSex() {
        return sex;
    }

    public String getCountry() {
        return country;
    }

    public String getNation() {
        return nation;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getCertPic() {
        return certPic;
    }

    public String getLevelName() {
        return levelName;
    }
}
