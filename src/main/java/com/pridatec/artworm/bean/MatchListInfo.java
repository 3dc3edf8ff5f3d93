/*
 * One match in a list: id, title, cover, works, a time range, city with its int id, organisers,
 * area, booth fee, and int status codes.
 */
package com.pridatec.artworm.bean;

/**
 * 大赛列表
 */
public class MatchListInfo {

    public int id;
    public String title;
    public String cover;
    public String works;
    public String start_time;
    public String end_time;
    public String city;
    public int cityid;
    public String organisers;
    public String area;
    public int typed;
    public String booth_fee;
    public int works_status;
    public int pay_status;
    //跳转链接
    public String link;

}
