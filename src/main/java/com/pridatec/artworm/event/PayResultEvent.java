/*
 * Payment result event pairing the payment channel enum with an integer status.
 */
package com.pridatec.artworm.event;

/**
 * <p>描述：支付结果</p>
 */
public class PayResultEvent {
    public enum Type{
        ALIPAY,WECHATPAY;
    }
    public int status;
    public Type type;
    public PayResultEvent(Type type,int status){
        this.status = status;
        this.type = type;
    }
}
