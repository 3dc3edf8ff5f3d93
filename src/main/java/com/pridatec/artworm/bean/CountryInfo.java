/*
 * Serializable country entry with a dialling code, Chinese and English names, a QTQ string and a
 * selection flag, and it can be sorted by its Chinese name.
 */
package com.pridatec.artworm.bean;

import android.support.annotation.NonNull;

import com.pridatec.artworm.views.DigitUtil;

import java.io.Serializable;

/**
 * Implements the raw Comparable type, so compareTo takes Object and has to cast its argument.
 */
public class CountryInfo implements Serializable, Comparable {
    public int country_code;
    public String country_chinese;
    public String country_english;
    public String QTQ;
    public boolean is_check = false;

    public int getCountry_code() {
        return country_code;
    }

    public void setCountry_code(int country_code) {
        this.country_code = country_code;
    }

    public String getCountry_chinese() {
        return country_chinese;
    }

    public void setCountry_chinese(String country_chinese) {
        this.country_chinese = country_chinese;
    }

    public String getCountry_english() {
        return country_english;
    }

    public void setCountry_english(String country_english) {
        this.country_english = country_english;
    }

    public String getQTQ() {
        return QTQ;
    }

    public void setQTQ(String QTQ) {
        this.QTQ = QTQ;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    /**
     * Orders entries by comparing, as Strings, the value DigitUtil.getPinYinFirst returns for this
     * entry's Chinese name with the value it returns for the other entry's name. Passing an object
     * that is not a CountryInfo throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        CountryInfo countryInfo = (CountryInfo) o;
        return DigitUtil.getPinYinFirst(getCountry_chinese()).compareTo(DigitUtil.getPinYinFirst(countryInfo.getCountry_chinese()));
    }
}
