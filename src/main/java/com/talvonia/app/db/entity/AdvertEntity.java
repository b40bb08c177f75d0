/*
 * Holds one home page carousel image: address, detail link, id, frame count, interval in
 * milliseconds and display order, all kept as strings, plus five spare text fields. Instances sort
 * by the display order text.
 */
package com.talvonia.app.db.entity;

/**
 *首页图片表
 */
public class AdvertEntity implements Comparable<AdvertEntity> {
    private String mrzs;//默认帧数

    private String jgms;//轮播间隔，毫秒

    private String tpdz;//图片地址

    private String tpxqURL;//图片详情URL

    private String tpID;//图片ID

    private String tpxssx; //图片展示顺序

    private String spareOne;//备用字段1
    private String sparetwo;//备用字段2
    private String spareThree;//备用字段3
    private String spareFour;//备用字段4
    private String spareFive;//备用字段5

    public AdvertEntity() {

    }

    /**
     * Sets only the image address and interval; every other field stays null.
     */
    public AdvertEntity(String tpdz, String jgms) {
        this.tpdz = tpdz;
        this.jgms = jgms;
    }

    /**
     * Sets only the image address; every other field stays null.
     */
    public AdvertEntity(String tpdz) {
        this.tpdz = tpdz;
    }


    /**
     * Each argument is copied as given into the field of the same name, in declaration order.
     */
    public AdvertEntity( String mrzs, String jgms, String tpdz, String tpxqURL, String tpID, String tpxssx,
                         String spareOne, String sparetwo, String spareThree, String spareFour, String spareFive) {
        this.mrzs=mrzs;
        this.jgms=jgms;
        this.tpdz=tpdz;
        this.tpxqURL=tpxqURL;
        this.tpID=tpID;
        this.tpxssx=tpxssx;
        this.spareOne=spareOne;
        this.sparetwo=sparetwo;
        this.spareThree=spareThree;
        this.spareFour=spareFour;
        this.spareFive=spareFive;
    }

    public String getMrzs() {
        return mrzs;
    }

    public void setMrzs(String mrzs) {
        this.mrzs = mrzs;
    }

    public String getJgms() {
        return jgms;
    }

    public void setJgms(String jgms) {
        this.jgms = jgms;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getTpxqURL() {
        return tpxqURL;
    }

    public void setTpxqURL(String tpxqURL) {
        this.tpxqURL = tpxqURL;
    }

    public String getTpID() {
        return tpID;
    }

    public void setTpID(String tpID) {
        this.tpID = tpID;
    }

    public String getTpxssx() {
        return tpxssx;
    }

    public void setTpxssx(String tpxssx) {
        this.tpxssx = tpxssx;
    }

    public String getSpareOne() {
        return spareOne;
    }

    public void setSpareOne(String spareOne) {
        this.spareOne = spareOne;
    }

    public String getSparetwo() {
        return sparetwo;
    }

    public void setSparetwo(String sparetwo) {
        this.sparetwo = sparetwo;
    }

    public String getSpareThree() {
        return spareThree;
    }

    public void setSpareThree(String spareThree) {
        this.spareThree = spareThree;
    }

    public String getSpareFour() {
        return spareFour;
    }

    public void setSpareFour(String spareFour) {
        this.spareFour = spareFour;
    }

    public String getSpareFive() {
        return spareFive;
    }

    public void setSpareFive(String spareFive) {
        this.spareFive = spareFive;
    }

    @Override
    public int compareTo(AdvertEntity another) {
        // Comparison is by character, so "10" sorts before "2". When either order is null the
        // result is 0 and the pair counts as equal.
        int ret = 0;
        if (this.getTpxssx() != null && another.getTpxssx() != null) {
            ret = this.getTpxssx().compareTo(another.getTpxssx());
        }
        return ret;
    }
}
