/*
 * Serializable badge summary: level progress and balance, start and end titles, and a list of
 * badge entries whose class is also Serializable.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 徽章数据
 */
public class OnlineBadgeInfo implements Serializable {

    public int level_progress;
    public int level_balance;
    public String start_title;
    public String end_title;
    public List<OnlineBadgeDetailsInfo> badge_list;

}
