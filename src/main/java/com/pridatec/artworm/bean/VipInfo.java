package com.pridatec.artworm.bean;

/**
 * Vip信息
 */

public class VipInfo {
    /**
     * 用户VIP状态
     * 1·是会员
     * 0·不是会员
     */
    public int vip_status;
    /**
     * VIP价格
     */
    public String vip_fee;
    /**
     * 用户当前金币
     */
    public String ygold;
    /**
     *  vip 地址
     */
    public String vip_url;
    /**
     *  vip 到期时间
     */
    public long end_time;
}
