/*
 * Card record with its identity, description, number, amount and cycle strings, plus int
 * attribute, status and type values and a coupon count.
 */
package com.pridatec.artworm.bean;

public class CardBagInfo {

    public int id;
    public String name;
    public String description;
    public String number;
    public int attribute;
    public int status;
    public String amount;
    public int type;
    public String cycle;
    public String content;
    public int coupon_num;
}
