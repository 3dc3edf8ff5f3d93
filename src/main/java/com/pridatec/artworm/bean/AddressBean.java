/*
 * Serializable record of one shipping address: the recipient, phone, address text, two area fields
 * and a default flag kept as an int.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
    public String id;

    public String name;//收货人的姓名

    public String phone;//收货人的手机号

    public String address;//收货人的所在地址

    public String area_code;

    public String area_hz;

    public int is_default;
}
