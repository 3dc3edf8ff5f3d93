package com.pridatec.artworm.bean;

import java.io.Serializable;

/**
 * 题目选项: answer 1 marks the right option; isChecked is the user's choice.
 */
public class QuestionAnswerInfo implements Serializable {
    public String option;
    public int answer;
    public boolean isChecked;

    public void setOption(String option) {
        this.option = option;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
