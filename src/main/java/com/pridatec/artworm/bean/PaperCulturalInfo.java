/*
 * Builds a tree of cultural-course paper chapters. Each node holds an id and a name, children of
 * the same type in childNode, and a checked flag that the screen toggles.
 */
package com.pridatec.artworm.bean;

import java.util.List;

/**
 * 文化课试卷章节: childNode holds the sections; checked is the list's expansion state.
 */
public class PaperCulturalInfo {
    private int id;
    private String name;
    /**
     * Nothing here gives this field a default, so it stays null until it is set or filled in. Code
     * that walks the tree has to allow for a null at any level.
     */
    private List<PaperCulturalInfo> childNode;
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

    public List<PaperCulturalInfo> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<PaperCulturalInfo> childNode) {
        this.childNode = childNode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
