/*
 * A comment record tied to the item it was posted on. Nested beans describe the author and a
 * curriculum, goods or article target, each with its own id, title and thumbnail fields.
 */
package com.pridatec.artworm.bean;

public class CommentMineInfo {

    public int id;
    public int uid;
    public int pid;
    public String content;
    public String create_time;
    public UserBean user;
    public CurriculumBean curriculum;
    public GoodBean goods;
    public HeadLine article;


    /**
     * Has the same fields as CommentInfo.UserBean but is a separate class, so the two types are
     * not interchangeable.
     */
    public static class UserBean {

        public int id;
        public String username;
        public String avatar;
    }

    public static class CurriculumBean {

        public int id;
        public String title;
        public String thumb;
        public String gold;
        public int is_pay;
    }

    public static class GoodBean {

        public int id;
        public String title;
        public String price;
        public String thumb;
    }

    /**
     * Article summary that carries a reading count and a publish time as well as the id, title and
     * thumbnail.
     */
    public static class HeadLine {

        public int id;
        public String title;
        public String thumb;
        public int reading;
        public String publish_time;
    }
}
