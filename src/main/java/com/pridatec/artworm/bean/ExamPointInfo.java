/*
 * Holds one exam point, with its id, name, area text, street address and phone number, exposed
 * through getters only.
 */
package com.pridatec.artworm.bean;

/**
 * 考点
 */
public class ExamPointInfo {
    private int id;
    private String name;
    private String area_hz;
    private String address;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArea_hz() {
        return area_hz;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
