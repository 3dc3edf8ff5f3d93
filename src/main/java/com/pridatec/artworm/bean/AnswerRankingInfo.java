/*
 * Holds two lists of the same entry type, named ranking and user; each entry has a uid, a name, a
 * score, a row number and an avatar.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class AnswerRankingInfo {

    public List<RankingInfo> ranking;

    public List<RankingInfo> user;

    public static class RankingInfo {

        public int uid;
        public String username;
        public int score;
        public int rownum;
        public String avatar;
    }

}
