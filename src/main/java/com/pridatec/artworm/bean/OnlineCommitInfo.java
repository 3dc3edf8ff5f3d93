/*
 * Serializable homework payment data: ad picture, homework title, gold as text, study score, start
 * and end levels, and the combo choices.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交作业支付信息
 */
public class OnlineCommitInfo implements Serializable {

    public String adv_pic;
    public String homework_title;
    public String gold;
    public int study_score;
    public int level_start;
    public int level_end;
    public List<OnlineCommitComboInfo> combo;

}
