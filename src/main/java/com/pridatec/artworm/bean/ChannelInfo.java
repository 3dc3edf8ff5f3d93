/*
 * Channel record holding only an int id and a name.
 */
package com.pridatec.artworm.bean;

public class ChannelInfo {
    public int id;
    public String name;
}
