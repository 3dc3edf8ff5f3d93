/*
 * Serializable catalogue chapter: its primitive flags default to false and its ints to 0, and
 * courseInfo_list holds the chapter's lessons.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程目录列表内子项
 */
public class OnlineCatalogueInfo implements Serializable {

    public int id;

    public boolean is_play;

    public String chapter_title;

    public boolean chapter_status;

    public int chapter_key;
    //默认没有就是不显示
    public boolean chapter_reward;

    public List<OnlineCatalogueCourseInfo> courseInfo_list;
}
