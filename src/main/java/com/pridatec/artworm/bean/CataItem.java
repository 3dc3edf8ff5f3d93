/*
 * Serializable flat catalogue entry that pairs a parent id and title with a child id, title and
 * URL.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class CataItem implements Serializable {
    public int pId;
    public int cId;
    public String pTitle;
    public String cTitle;
    public String url;
    /**
     * These boxed flags start as false, and the constructor leaves both unchanged.
     */
    public Boolean isPlay = false;
    public Boolean isTry = false;

    public CataItem(int pId, int cId, String pTitle, String cTitle, String url) {
        this.pId = pId;
        this.cId = cId;
        this.pTitle = pTitle;
        this.cTitle = cTitle;
        this.url = url;
    }
}
