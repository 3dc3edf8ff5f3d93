/*
 * Serializable homework review data: ids, homework number, teacher name and avatar, video and
 * cover strings, scores and a status code.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 点评作业信息
 */
public class OnlineHomeworkInfo implements Serializable {


    public int id;
    public int homework_number;
    /**
     * Held as text, while voice_score and sound_score below are ints.
     */
    public String score;
    public String teacher_name;
    public String teacher_avatar;
    //作业视频
    public String name;
    //作业描述
    public String remark;
    //修复视频
    public String repair_video;
    //学生作业视频
    public String student_video;
    //作业封面
    public String homework_cover;
    //得分
    public int voice_score;
    public int sound_score;

    public int work_id;
    //0;课程未生成作业 1;作业未提交 2;作业已提交,等待辅导老师提交评分 3;辅导老师已评分 调用修复视频接口
    public int homework_status;

}
