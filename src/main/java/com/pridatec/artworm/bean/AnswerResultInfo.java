/*
 * Result record with an int winner and a list of entries, each holding an id, username, avatar and
 * number.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class AnswerResultInfo {

    public int winner;
    public List<Content> content;

    public static class Content {

        public int id;
        public String username;
        public String avatar;
        public int number;
    }

}
