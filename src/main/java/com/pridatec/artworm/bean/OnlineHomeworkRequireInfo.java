/*
 * Homework material entry: an id and a picture string.
 */
package com.pridatec.artworm.bean;

/**
 * 作业素材信息
 */
public class OnlineHomeworkRequireInfo {

    public int id;
    public String homework_pic;
}
