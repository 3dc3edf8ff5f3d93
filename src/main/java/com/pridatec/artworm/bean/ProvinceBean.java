/*
 * Serializable province record: id, provinceid and the province name.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable{

    public int id;
    public int provinceid;
    public String province;
}
