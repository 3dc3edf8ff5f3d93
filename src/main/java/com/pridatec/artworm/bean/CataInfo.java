/*
 * Two-level catalogue node: a titled parent holding a list of children, where each child carries
 * pid, fid, a file path and update and create times.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class CataInfo {

    public int id;
    public int fid;
    public String title;
    public List<ChildrenBean> children;

    public static class ChildrenBean {

        public int id;
        public int pid;
        public int fid;
        public String title;
        public String file_path;
        public String update_time;
        public String create_time;
    }
}
