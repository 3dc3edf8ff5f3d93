/*
 * Paper entry: id, title and an int xuexi_num.
 */
package com.pridatec.artworm.bean;

public class PaperInfo {

    public int id;
    public String title;
    public int xuexi_num;

}
