/*
 * Describes one entry with a guideId, a name, two image strings, a sex string, a list of label
 * strings and a numeric sysNum, each a plain field with a getter and setter. It implements
 * Serializable, so every field must stay serializable; the strings and numbers are, while the list
 * depends on the List implementation passed to setLables.
 */
package com.pritanex.network.netdata.home;

import java.io.Serializable;
import java.util.List;

public class CLRecGuidesDataInfo implements Serializable {

    /**
     * Strings default to empty and numbers to zero, so an unset instance reads as blanks rather
     * than nulls.
     */
    private String backImg = "";

    private int guideId = 0;

    /**
     * Unlike the string fields, lables defaults to null.
     */
    private List<String> lables = null;

    private String name = "";

    private String photo = "";

    private String sex = "";

    private double sysNum = 0;

    public String getBackImg() {
        return backImg;
    }

    public int getGuideId() {
        return guideId;
    }

    public List<String> getLables() {
        return lables;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSex() {
        return sex;
    }

    public double getSysNum() {
        return sysNum;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSysNum(double sysNum) {
        this.sysNum = sysNum;
    }
}
