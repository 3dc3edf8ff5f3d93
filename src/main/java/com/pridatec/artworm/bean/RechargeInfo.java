/*
 * Recharge record: an id, with gold, money and create_time all held as strings.
 */
package com.pridatec.artworm.bean;

/**
 * 金币充值记录数据
 */
public class RechargeInfo {

    public int id;
    public String gold;
    public String money;
    public String create_time;

}
