/*
 * Match detail fields: banner, cover, two text fields, a typed code and the selectable match
 * groups.
 */
package com.pridatec.artworm.bean;

import java.util.List;

/**
 * 大赛详情
 */
public class MatchDetailsInfo {

    public String banner;
    public String cover;
    public String details;
    public String description;
    public int typed;
    public List<MatchGroupInfo> match_group;


}
