package com.pridatec.artworm.bean;

/**
 * 二维码内容: type 1 web page (url), 2 school list (id), others as the scanning screen decides.
 */
public class QRInfo {
    private String id;
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
