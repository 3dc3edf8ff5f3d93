/*
 * Cart line: ids, quantity, create and update times, a boxed isSelect flag that starts false, and
 * the item's goods.
 */
package com.pridatec.artworm.bean;

public class ShopCarInfo {

    public int id;
    public int u_id;
    public int goods_id;
    public int total_num;
    public String create_time;
    public String update_time;
    public Boolean isSelect = false;
    public GoodsBean goods;

    /**
     * This nested class shadows the top-level GoodsBean here, so goods uses this four-field
     * version, which has no num.
     */
    public static class GoodsBean {

        public int id;
        public String title;
        public String thumb;
        public String p_price;
    }
}
