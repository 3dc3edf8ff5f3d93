package com.pridatec.artworm.bean;

/**
 * 我的钱包
 */

public class WalletInfo {
    /**
     * 充值金额
     */
    public String total_fee;
    /**
     * 充值时间
     */
    public String pay_time;
    /**
     * 消耗点
     */
    public String title;
}
