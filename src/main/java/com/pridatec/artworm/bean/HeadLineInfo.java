/*
 * Headline record: int counters (comments, reading, thumbs_up, newType), string ids, links and
 * times, and a list of ContentInfo items.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class HeadLineInfo {

    public int comments;
    public int reading;
    public int thumbs_up;
    public int newType;

    public String id;
    public String pid;
    public String title;
    public String thumb;
    public String wap_url;
    public String publish_time;
    public String share;
    public List<ContentInfo> content;
}
