/*
 * Badge entry with a name, an int badge_url and a status flag that starts as false.
 */
package com.pridatec.artworm.bean;

/**
 * 描述：徽章等级 banner
 */
public class BadgeGradeBannerInfo {

    public String badge_name;

    public int badge_url;

    public boolean status = false;
}
