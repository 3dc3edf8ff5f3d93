/*
 * Course list entry with ids, a title, a thumbnail, a pay flag, price and sales fields, and a
 * nested create_time that holds an is_new flag and a value.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class CourseInfo {
    public int id;
    public String title;
    public String thumb;
    public int pid;
    public int is_pay;
    public String obj_price;
    public int buy_num;
    public int sales_volume;
    public String gold;
    public String vip_gold;
    public Create create_time;

    public static class Create implements Serializable{
        public int is_new;
        public String value;
    }
}
