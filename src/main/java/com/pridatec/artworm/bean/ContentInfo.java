package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * Serializable because CourseDescInfo, which is itself Serializable, holds lists of it.
 */
public class ContentInfo implements Serializable {
    public int type;
    public String value;
}
