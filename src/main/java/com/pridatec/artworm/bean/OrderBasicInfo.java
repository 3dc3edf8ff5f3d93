/*
 * Holds an order's payment summary. Amounts such as total_price, user_cb and need_cd stay as text,
 * and the fields are public even where getters exist.
 */
package com.pridatec.artworm.bean;

/**
 * 订单支付信息: status 1 means third-party payment is offered.
 */
public class OrderBasicInfo {
    public String order_name;
    public String total_price;
    public String user_cb;
    public String need_cd;
    public int status;

    public String getOrder_name() {
        return order_name;
    }

    public String getTotal_price() {
        return total_price;
    }
}
