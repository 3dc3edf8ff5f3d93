/*
 * Record holding an id, a title, an int type, a URL and a thumbnail.
 */
package com.pridatec.artworm.bean;

public class BookQRInfo {
    public int id;
    public String title;
    public int type;
    public String url;
    public String thumb;
}
