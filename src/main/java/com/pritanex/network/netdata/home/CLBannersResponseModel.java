/*
 * Holds one banner entry as a response model: a URL string, an integer type and a goto string,
 * each with a plain getter and setter.
 */
package com.pritanex.network.netdata.home;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLBannersResponseModel extends CLBaseResponseModel {

    /**
     * Fields start as empty strings and zero rather than null, so a fresh instance returns
     * non-null strings until a setter stores null.
     */
    private String bannerUrl = "";

    private int bannerType = 0;

    private String bannerGoto = "";

    public String getBannerGoto() {
        return bannerGoto;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerGoto(String bannerGoto) {
        this.bannerGoto = bannerGoto;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
