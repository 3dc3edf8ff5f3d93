/*
 * Comment record with a star rating, content, system text, int like and top flags, a like count,
 * the author as a nested UserBean, and image strings in simg.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class CommentInfo {

    public int id;
    public int uid;
    public int type;
    public int star;
    public String content;
    public String create_time;
    public String sys_content;
    public int is_zan;
    public int is_top;
    public int thumbs_up;
    public UserBean user;
    public List<String> simg;

    public static class UserBean {

        public int id;
        public String username;
        public String avatar;
    }
}
