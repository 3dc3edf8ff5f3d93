/*
 * Question record with its type title and content, an int answer, and a list of options in which
 * each option is an id with a title.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class AnswerMatchInfo {

    public int id;
    public String type_title;
    public String content;
    public int answer;
    public List<AnswerStr> option;

    public static class AnswerStr {

        public int id;
        public String title;
    }
}
