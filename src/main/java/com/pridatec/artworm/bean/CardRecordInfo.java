/*
 * One entry in a card's record list, holding an id, a number and a creation time.
 */
package com.pridatec.artworm.bean;

public class CardRecordInfo {

    public int id;
    public String number;
    public String create_time;
}
