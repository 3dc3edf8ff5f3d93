/*
 * Serializable school record with name, logo, ids, labels, a nested province, and two value/text
 * pairs.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolInfo implements Serializable{

    public int id;
    public String name;
    public String logo;
    public int pid;
    public int province;
    public List<String> label;
    public ProvincesBean provinces;
    public ScoreBean sta;
    public ScoreBean year_label;

    public static class ProvincesBean implements Serializable{

        public int provinceid;
        public String name;
    }

    /**
     * Used by both sta and year_label; each pairs an int value with a text label.
     */
    public static class ScoreBean implements Serializable{

        public int value;
        public String text;
    }

}
