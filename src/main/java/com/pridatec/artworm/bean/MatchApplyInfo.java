/*
 * Match application form: title, city with its int id, description, number and name.
 */
package com.pridatec.artworm.bean;

public class MatchApplyInfo {

    public String title;
    public String city;
    public int cityid;
    public String description;
    public String number;
    public String name;
}
