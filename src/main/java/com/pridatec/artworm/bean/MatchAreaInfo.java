/*
 * Area node holding a list of cities; each city points to a single child city, not a list.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class MatchAreaInfo {

    public String id;
    public String name;
    public String pid;
    public List<MatchCityInfo> children;

    /**
     * This is a non-static inner class, so creating one needs an enclosing MatchAreaInfo instance.
     */
    public class MatchCityInfo {

        public String id;
        public String name;
        public String pid;
        public MatchCityInfo children;
    }
}
