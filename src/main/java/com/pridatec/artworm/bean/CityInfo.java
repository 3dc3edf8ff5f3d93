package com.pridatec.artworm.bean;

import java.util.List;

/**
 * 省市区: each level holds the next in children.
 */
public class CityInfo {
    public String id;
    public String name;
    public List<CityInfo> children;
}
