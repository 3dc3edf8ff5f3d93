/*
 * Order detail record with the order number, timestamps, payment and order status, totals,
 * delivery address, express company and number, and a goods list that reuses
 * OrderListInfo.GoodsBean. The time and status fields are small nested beans that pair a display
 * text with a value.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class GoodDetailsInfo {

    public int id;
    public String order_no;
    public CreateTimeBean create_time;
    public PayStatusBean pay_status;
    public PayTimeBean pay_time;
    public int total_goods_num;
    public String total_price;
    public OrderStatusBean order_status;
    public Address address;
    /**
     * Reuses PayTimeBean for the receipt time, so the pay time and receipt time share one
     * value-and-text shape.
     */
    public PayTimeBean receipt_time;
    public String express_company;
    public String express_no;
    public List<OrderListInfo.GoodsBean> goods;


    /**
     * Besides its text and string value, the creation time also carries an int raw_value.
     */
    public static class CreateTimeBean {

        public int raw_value;
        public String text;
        public String value;
    }

    public static class PayStatusBean {

        public int value;
        public String text;
    }

    public static class PayTimeBean {

        public String value;
        public String text;
    }

    public static class OrderStatusBean {

        public String text;
        public int value;
    }

    public static class Address {

        public int id;
        public int u_id;
        public String name;
        public String phone;
        public String detail;
        public int order_id;
        public String create_time;
    }

}
