/*
 * Serializable trip record: id, ename, three int ids, warn and content, plus s_time and r_time
 * strings.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class TripInfo implements Serializable{

    public int id;
    public String ename;
    public int zy_id;
    public int kd_id;
    public int xx_id;
    public String warn;
    public String content;
    public String s_time;
    public String r_time;
}
