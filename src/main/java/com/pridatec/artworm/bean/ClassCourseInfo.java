/*
 * Course group holding an id, a name and its list of CourseInfo children.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class ClassCourseInfo {
    public int id;
    public String name;
    public List<CourseInfo> children;
}
