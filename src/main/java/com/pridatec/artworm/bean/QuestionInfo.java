/*
 * Holds one question: its id, type, title, optional content text, answer and explanation, and its
 * options. It is Serializable, so a whole list of questions can be passed in an Intent extra.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 题目: type 2 has a content text; answer_class is the answer, unscramble its explanation;
 * isShow tells the screen to show the answer.
 */
public class QuestionInfo implements Serializable {
    public int id;
    public int type;
    public String problem_title;
    public String content;
    public String answer_class;
    public String unscramble;
    /**
     * Each option is a Serializable QuestionAnswerInfo, which keeps the whole question
     * serializable.
     */
    public List<QuestionAnswerInfo> option_class;
    /**
     * Starts as false, so answers stay hidden until a screen sets this flag.
     */
    public boolean isShow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProblem_title() {
        return problem_title;
    }

    public void setProblem_title(String problem_title) {
        this.problem_title = problem_title;
    }

    public String getContent() {
        return content;
    }

    public void setAnswer_class(String answer_class) {
        this.answer_class = answer_class;
    }

    public void setOption_class(List<QuestionAnswerInfo> option_class) {
        this.option_class = option_class;
    }
}
