/*
 * Holds one agreement entry from the server: a type code, a display name and the address of its
 * text.
 */
package com.pridatec.artworm.bean;

/**
 * 协议: type 0 user agreement, 1 privacy policy.
 */
public class AgreementInfo {
    private int type;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
