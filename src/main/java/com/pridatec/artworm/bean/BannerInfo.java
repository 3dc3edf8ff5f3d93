/*
 * Banner record with a name, ids, an image, an int mode and two link strings.
 */
package com.pridatec.artworm.bean;

public class BannerInfo {

    public String name;
    public int id;
    public String description;
    public int gid;
    public String image;
    public int mode;
    public String link;
    public String wap_url;
}
