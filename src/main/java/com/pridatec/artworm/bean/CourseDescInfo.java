/*
 * Serializable course detail with a teacher id and nested teacher, title, sales count, price
 * strings, int look, pay and buy flags, zan and cang counts, video and share strings, content
 * blocks as ContentInfo, and labels.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDescInfo implements Serializable {

    public int teacher_id;
    public TeacherBean teacher;
    public int id;
    public String title;
    public int buy_num;
    public String gold;
    public String vip_gold;
    public int is_look;
    public int is_pay;
    public int zan;
    public int cang;
    public String videos;
    public String share;
    public String thumb;
    public int is_buy;
    public int thumbs_up;
    public List<ContentInfo> content;
    public List<String> label;

    /**
     * The nested teacher is also Serializable, so serializing the outer object does not fail on
     * this field.
     */
    public static class TeacherBean implements Serializable {

        public int id;
        public String name;
        public String avatar;
        public String create_time;
        public List<ContentInfo> content;
    }
}
