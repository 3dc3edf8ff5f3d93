/*
 * Goods record: an int id, with title, thumb, p_price and num all held as strings.
 */
package com.pridatec.artworm.bean;

public class GoodsBean {

    public int id;
    public String title;
    public String thumb;
    public String p_price;
    public String num;
}
