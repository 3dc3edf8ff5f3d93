/*
 * Serializable course entry: ids, title, teacher name and photo, cover, syllabus, chapter key, a
 * current flag and course_progress as a float.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 课程列表
 */
public class OnlineCourseInfo implements Serializable {

    public boolean curr_status;
    public int id;
    public int jie_id;

    public String course_title;
    public String teacher_name;
    public String teacher_photo;
    public String course_cover;
    public float course_progress;
    public int chapter_key;
    public String course_syllabus;
}
