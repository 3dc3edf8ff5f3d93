/*
 * Serializable training record: ids, description, institution, and start and end times held as
 * strings.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class TrainInfo implements Serializable {

    public int id;
    public int u_id;
    public String description;
    public String training_institution;
    public String starting_time;
    public String end_time;
}
