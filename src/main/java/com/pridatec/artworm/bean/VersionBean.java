/*
 * Plain holder of three int and three String public fields, without logic.
 */
package com.pridatec.artworm.bean;

public class VersionBean {

    public int code;
    public int data;
    public String msg;
    public String v;
    public String vv;
    public int android_open;
}
