/*
 * Login result fields: access_token and target strings, plus int ids and status codes.
 */
package com.pridatec.artworm.bean;

public class LoginBean {

    public int create_status;
    public int perfect_status;
    public String access_token;
    public String target;
    public int group_id;
    public int id;
}
