/*
 * Serializable option tree node; children holds nested nodes of the same type.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选项数据
 */
public class OptionTwoBean implements Serializable {

    public int id;
    public String name;
    public List<OptionTwoBean> children;


}
