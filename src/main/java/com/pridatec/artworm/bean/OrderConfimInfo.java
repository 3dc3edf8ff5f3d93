/*
 * Order confirmation data: balance and total as text, an address, and a list of top-level
 * GoodsBean items.
 */
package com.pridatec.artworm.bean;

import java.util.List;

/**
 * 确认订单数据
 */
public class OrderConfimInfo {

    public String user_rmb;
    public AddressBean user_address;
    public String total_fee;
    public List<GoodsBean> goods;

}
