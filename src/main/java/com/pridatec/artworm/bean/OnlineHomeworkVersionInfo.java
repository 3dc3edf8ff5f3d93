/*
 * One homework version: a selection flag, ids, number, a status code and over_time; unlike several
 * sibling records it is not Serializable.
 */
package com.pridatec.artworm.bean;

/**
 * 作业版本信息
 */
public class OnlineHomeworkVersionInfo {

    public boolean is_check;
    public int id;
    public int homework_id;
    public int homework_number;
    //0等待上传 1等待点评 2等待生成修复视频 3修复视频已生成
    public int homework_status;
    public String over_time;
}
