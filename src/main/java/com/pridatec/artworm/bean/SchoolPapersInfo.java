/*
 * School record with name, logo, two int counts and a children list of PaperInfo entries.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class SchoolPapersInfo {

    public int id;
    public String name;
    public String logo;
    public int xuexi_num;
    public int zhenti_count;
    public List<PaperInfo> children;

}
