/*
 * Holds a bounty post's details: the poster's name and avatar, an image, the bounty text, the body
 * and a list of media addresses.
 */
package com.pridatec.artworm.bean;

import java.util.ArrayList;

/**
 * 悬赏详情: content_url holds the attached images, audio or video.
 */
public class RewardDetailInfo {
    private String username;
    private String avatar;
    private String image;
    private String bounty;
    private String content;
    /**
     * The field is public, and its getter returns this same list object, so changes made through
     * either one are visible to both.
     */
    public ArrayList<String> content_url;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImage() {
        return image;
    }

    public String getBounty() {
        return bounty;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getContent_url() {
        return content_url;
    }
}
