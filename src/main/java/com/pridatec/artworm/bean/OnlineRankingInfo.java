/*
 * Ranking data: two lists, user and ranking, both of the static nested RankingInfo with uid, name,
 * avatar, score and rownum.
 */
package com.pridatec.artworm.bean;

import java.util.List;

/**
 * 在线排行榜
 */
public class OnlineRankingInfo {

    public List<RankingInfo> user;
    public List<RankingInfo> ranking;

    public static class RankingInfo{

        public int uid;
        public String username;
        public String avatar;
        public int score;
        public int rownum;
    }
}
