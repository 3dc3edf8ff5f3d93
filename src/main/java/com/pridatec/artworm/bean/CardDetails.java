/*
 * Detail of one card: its code, number and status, the CardBagInfo it refers to, and its list of
 * CardRecordInfo entries.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class CardDetails {

    public int cid;
    public String code;
    public String number;
    public int status;
    public CardBagInfo coupon;
    public List<CardRecordInfo> user_coupon_recording;
    public String custom;
}
