/*
 * Goods detail record with a title, description, price string, stock and sales counts, a video, a
 * ProvinceBean, the user's address text, share data, photo strings, comments as CommentInfo, and
 * content blocks as ContentInfo.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class GoodDetails {

    /**
     * Share payload holding URL, title, description and logo strings.
     */
    public static class ShareBean {

        public String url;
        public String title;
        public String desc;
        public String logo;
    }

    public int id;
    public String title;
    public String description;
    public String thumb;
    public String p_price;
    public int stock;
    public String video;
    public int sell_num;
    public int provinces;
    public int cang;
    public int zan;
    public ProvinceBean province;
    public String user_address;
    public ShareBean share;
    public List<String> photo;
    public List<CommentInfo> comment;
    public List<ContentInfo> content;

}
