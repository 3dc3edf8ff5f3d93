/*
 * Serializable badge entry: id, title, pos, total, an int state flag, notes and an image string.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 徽章详情
 */
public class OnlineBadgeDetailsInfo implements Serializable {

    public int id;
    public String title;
    public String pos;
    public int total;
    //     0;/未获得  1;/已获得
    public int state;
    public String notes;
    public String image;
}
