package com.pridatec.artworm.bean;

import java.util.List;

/**
 * One entry of a multi-level choice (region, exam level, point): children is the next level;
 * checked is the list's selection state.
 */
public class LinkageChooseInfo {
    private int id;
    private String name;
    private String url;
    private List<LinkageChooseInfo> children;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<LinkageChooseInfo> getChildren() {
        return children;
    }

    public void setChildren(List<LinkageChooseInfo> children) {
        this.children = children;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
