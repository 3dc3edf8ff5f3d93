/*
 * Holds eight int counters and level bounds for a study level, with no logic.
 */
package com.pridatec.artworm.bean;

public class BadgeGradeDetailsInfo {

    public int study_level;
    public int column_num;
    public int finish_num;
    public int upwork_num;
    public int work_num;
    public int level_start;
    public int level_end;
    public int study_score;
}
