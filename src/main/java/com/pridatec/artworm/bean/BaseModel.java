package com.pridatec.artworm.bean;

/**
 * The server's answer: code 1 means success, msg is the message to show, data the payload.
 * type, cang (collected), zan (praised) and share come with some answers.
 */
public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
    public String type;
    public int cang;
    public int zan;
    public String share;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
