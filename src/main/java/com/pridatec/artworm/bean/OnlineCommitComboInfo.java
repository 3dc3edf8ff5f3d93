/*
 * Serializable payment combo with id, name, an int price and an is_check flag that starts false.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 提交作业支付套餐信息
 */
public class OnlineCommitComboInfo implements Serializable {

    public boolean is_check = false;
    public int id;
    public String name;
    public int price;
}
