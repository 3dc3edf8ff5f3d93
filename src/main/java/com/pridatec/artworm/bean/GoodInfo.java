/*
 * Goods list entry with an id, title, thumbnail and pid, plus prices and sales figures kept as
 * strings.
 */
package com.pridatec.artworm.bean;

public class GoodInfo {

    public int id;
    public String title;
    public String p_price;
    public String thumb;
    public String sell_num;
    public int pid;
    public String sales_volume;
    public String obj_price;
}
