/*
 * Flat user profile with public fields only: identity and contact data, profile display strings,
 * VIP and gold values, region, social counters and login tokens. Several coded values come in
 * pairs of a raw field and a matching _txt field meant for display, such as grade and grade_txt or
 * direction and direction_txt.
 */
package com.pridatec.artworm.bean;

public class ArtUserInfo {

    public String group_id;  //用户所属用户组id
    public int id;  //用户uid
    public String mobile;  //手机号
    public String yspid;  //美术老虫用户编号
    public String username;  //用户昵称
    public int sex;  //0女1男
    public String signature;
    public String background;
    public String avatar;
    public String gold;  //金币
    public String vip_time;
    public String grade;
    public String grade_txt;
    public int is_vip;  //是否会员
    public String province;
    public String province_txt;
    public String fraction;
    public String direction;
    public String direction_txt;
    public String target;
    public String target_txt;
    public int fans;
    public int followers;
    public int praise;
    public int comment;
    public String access_token;
    public String wx_openid;
    public String sex_txt;
    public boolean user_follower;
}
