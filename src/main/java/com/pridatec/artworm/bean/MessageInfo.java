/*
 * Message record holding ids, a type code, title, content and creation time.
 */
package com.pridatec.artworm.bean;

/**
 * 消息数据
 */
public class MessageInfo {

    public int id;
    public int uid;
    //1：系统消息；2：交易消息；3：流水消息
    public int type;
    public String title;
    public String content;
    public String create_time;

}
