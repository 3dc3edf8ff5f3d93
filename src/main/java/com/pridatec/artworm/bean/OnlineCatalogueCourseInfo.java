/*
 * Serializable lesson entry inside a catalogue chapter, using boxed Boolean flags.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 课程目录内的孙项列表
 */
public class OnlineCatalogueCourseInfo implements Serializable {

    public int id;

    public Boolean course_status = true;

    public Boolean is_try = false;
    /**
     * This flag has no default, so it is null until set, and unboxing it into a boolean then
     * throws NullPointerException; chapter_work below behaves the same way.
     */
    public Boolean is_open;

    public Boolean is_learnt = false;

    public Boolean chapter_work;

    //是否提交作业
    public Boolean is_commit = false;
    //是否正在播放
    public Boolean is_play = false;

    public String course_title;
    public String course_url;

}
