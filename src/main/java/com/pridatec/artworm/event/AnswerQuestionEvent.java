/*
 * Event that carries one QuestionInfo answer, given in the constructor and replaceable through the
 * setter.
 */
package com.pridatec.artworm.event;

import com.pridatec.artworm.bean.QuestionInfo;

public class AnswerQuestionEvent {
    public QuestionInfo answerInfo;
    public AnswerQuestionEvent(QuestionInfo answerInfo){
        this.answerInfo=answerInfo;
    }

    public QuestionInfo getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(QuestionInfo answerInfo) {
        this.answerInfo = answerInfo;
    }
}
