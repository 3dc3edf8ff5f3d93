/*
 * Membership opening data: notes, wx and qr_url strings.
 */
package com.pridatec.artworm.bean;

/**
 * 开通会员信息
 */
public class OpenVipInfo {

    public String notes;
    public String wx;
    public String qr_url;

}
