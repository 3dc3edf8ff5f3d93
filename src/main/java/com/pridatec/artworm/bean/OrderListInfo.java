/*
 * Order list entry: a status pair, goods count, order number, total price, id and the order's
 * goods lines.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表数据
 */
public class OrderListInfo {

    public OrderStatusBean order_status;
    public int total_goods_num;
    public String order_no;
    public String total_price;
    public int id;
    /**
     * Refers to the nested OrderListInfo.GoodsBean, which shadows com.pridatec.artworm.bean.GoodsBean
     * inside this class.
     */
    public List<GoodsBean> goods;

    /**
     * Status as a text label paired with an int value.
     */
    public static class OrderStatusBean {

        public String text;
        public int value;
    }

    /**
     * Only this nested type is Serializable; OrderListInfo itself is not.
     */
    public static class GoodsBean  implements Serializable{

        public int goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_thumb;
        public int total_num;
        //0未评论；1已评论
        public int is_evaluate;

    }
}
