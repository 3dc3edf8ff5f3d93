/*
 * Main reward post: poster username and avatar, is_see, image, time, content, type, bounty and
 * remaining bounty as text, and a list of content urls.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class RewardMainInfo {

    public int id;
    public String username;
    public String avatar;
    public int is_see;
    public String image;
    public String create_time;
    public String content;

    public int type;
    public String bounty;
    public String remaining_bounty;
    public List<String> content_url;
}
