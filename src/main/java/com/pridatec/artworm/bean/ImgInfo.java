/*
 * Image holder with url and path; the one-argument constructor sets only path, so url stays null.
 */
package com.pridatec.artworm.bean;

public class ImgInfo {
    public ImgInfo() {
    }

    public ImgInfo(String path){
        this.path = path;
    }

    public String url;

    public String path;
}
