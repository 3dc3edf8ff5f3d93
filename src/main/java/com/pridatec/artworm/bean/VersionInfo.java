/*
 * Plain holder of version details for both platforms; android_force starts at 0 unless set, and
 * android_number is an int while ios_number is a String.
 */
package com.pridatec.artworm.bean;

/**
 * 版本更新
 */

public class VersionInfo {
    /**
     * 苹果版本号
     */
    public String ios_number;
    /**
     * 安卓版本号
     */
    public int android_number;
    /**
     * 安卓版本更新内容
     */
    public String android_content;
    /**
     * 安卓apk地址
     */
    public String android_apk_path;
    /**
     * iosapk地址
     */
    public String ios_apk_path;
    public String android_name;
    /**
     * 安卓是否强制更新
     */
    public int android_force = 0;
}
