/*
 * Verification code response with an int code, a message and a type string.
 */
package com.pridatec.artworm.bean;

public class PhoneCodeBean {

    /**
     * 验证码
     */
    public int code;
    /**
     * 返回消息
     */
    public String msg;
    /**
     * 验证码类型
     */
    public String type;
}
