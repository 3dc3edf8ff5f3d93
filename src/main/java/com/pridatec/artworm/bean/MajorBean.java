package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 专业: type 2 is the select-all entry; icon/icon2 unselected/selected, icon3/icon4 other looks.
 */
public class MajorBean implements Serializable {
    public int id;
    public String name;
    public int type;
    public String icon;
    public String icon2;
    public String icon3;
    public String icon4;

    public int getId() {
        return id;
    }
}
