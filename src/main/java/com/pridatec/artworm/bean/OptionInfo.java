/*
 * Serializable option with an int id and string type, name and objid.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 选项数据
 */
public class OptionInfo implements Serializable {

    public int id;
    public String type;
    public String name;
    public String objid;

}
