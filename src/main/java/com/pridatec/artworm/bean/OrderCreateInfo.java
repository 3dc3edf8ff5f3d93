package com.pridatec.artworm.bean;

/**
 * 创建订单结果: attr 1 needs payment, 0 none.
 */
public class OrderCreateInfo {
    public int attr;
    public String order_no;

    public int getAttr() {
        return attr;
    }
}
