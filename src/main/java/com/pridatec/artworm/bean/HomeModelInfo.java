/*
 * Home module entry of id, title, type and icon_url; icon_url is typed int even though its comment
 * calls it a url.
 */
package com.pridatec.artworm.bean;

public class HomeModelInfo {

    /**
     * 图片url
     */
    public int icon_url;
    /**
     * 图片标题
     */
    public String title;
    /**
     * 图片id
     */
    public int id;
    /**
     * 1:一般模块；2:视频模块
     */
    public int type;
}
