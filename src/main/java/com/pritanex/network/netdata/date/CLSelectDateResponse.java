/*
 * Carries a response built on CLBaseResponseModel that holds a name, a photo string and a list of
 * play-day strings, each with a plain getter and setter.
 */
package com.pritanex.network.netdata.date;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLSelectDateResponse extends CLBaseResponseModel {

    private String name;

    private String photo;

    /**
     * Starts as null, so readers must check for null before iterating when no list was set.
     */
    private List<String> playDays = null;



    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public List<String> getPlayDays() {
        return playDays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlayDays(List<String> playDays) {
        this.playDays = playDays;
    }
}
