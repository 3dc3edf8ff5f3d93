/*
 * Holds two headline strings, news1 and news2, and nothing else.
 */
package com.pridatec.artworm.bean;

public class HeadNewInfo {

    public String news1;
    public String news2;
}
