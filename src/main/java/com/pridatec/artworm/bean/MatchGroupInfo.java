/*
 * Selectable match group; is_check starts false until it is set.
 */
package com.pridatec.artworm.bean;

public class MatchGroupInfo {

    public int id;
    public String name;
    public boolean is_check = false;

}
