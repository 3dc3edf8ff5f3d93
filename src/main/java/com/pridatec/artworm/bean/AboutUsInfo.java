/*
 * Holds two string values and has no logic of its own.
 */
package com.pridatec.artworm.bean;

public class AboutUsInfo {
    public String value1;
    public String value2;
}
