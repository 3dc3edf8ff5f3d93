/*
 * Holds three float prices, each with a getter and a setter.
 */
package com.pridatec.artworm.bean;

public class ExamPriceInfo {

    private float levelPrice;
    private float archivePrice;
    /**
     * The field name is capitalised, but the accessors are getNominalFee and setNominalFee. The
     * setter can assign without this because the parameter name differs in case.
     */
    private float NominalFee;

    public float getLevelPrice() {
        return levelPrice;
    }

    public void setLevelPrice(float levelPrice) {
        this.levelPrice = levelPrice;
    }

    public float getArchivePrice() {
        return archivePrice;
    }

    public void setArchivePrice(float archivePrice) {
        this.archivePrice = archivePrice;
    }

    public float getNominalFee() {
        return NominalFee;
    }

    public void setNominalFee(float nominalFee) {
        NominalFee = nominalFee;
    }
}
