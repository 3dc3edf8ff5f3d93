/*
 * Serializable record of an id, a name, a course id and an is_up flag.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class WorkAllInfo implements Serializable{

    public int id;
    public String name;
    public int course_id;
    public boolean is_up;

}
