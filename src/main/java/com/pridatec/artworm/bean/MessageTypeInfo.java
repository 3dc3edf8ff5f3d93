/*
 * Holds three int values, xt, jy and ls, and nothing else.
 */
package com.pridatec.artworm.bean;

/**
 * 消息类型数据
 */
public class MessageTypeInfo {

    public int xt;
    public int jy;
    public int ls;

}
