/*
 * Holds an int id, a title and an int cover id.
 */
package com.pridatec.artworm.bean;

public class AnswerErrorSortInfo {

    public int id;
    public String title;
    public int coverId;
}
