/*
 * Groups three lists into one response: entries of CLBannersResponseModel, CLGuideDataInfo and
 * CLRecGuidesDataInfo. Each setter stores the list reference it receives and each getter returns
 * that same reference, so changes made through either side are shared.
 */
package com.pritanex.network.netdata.home;

import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLHomeGuidesResponseModel extends CLBaseResponseModel {

    /**
     * All three lists start as null and stay null until set, so readers must null-check each one
     * separately.
     */
    private List<CLBannersResponseModel> bannerEnts = null;
    private List<CLGuideDataInfo> guideEntsList = null;
    private List<CLRecGuidesDataInfo> recGuides = null;


    public List<CLBannersResponseModel> getBannerEnts() {
        return bannerEnts;
    }

    public List<CLGuideDataInfo> getGuideEntsList() {
        return guideEntsList;
    }

    public List<CLRecGuidesDataInfo> getRecGuides() {
        return recGuides;
    }


    public void setBannerEnts(List<CLBannersResponseModel> bannerEnts) {
        this.bannerEnts = bannerEnts;
    }

    public void setGuideEntsList(List<CLGuideDataInfo> guideEntsList) {
        this.guideEntsList = guideEntsList;
    }

    public void setRecGuides(List<CLRecGuidesDataInfo> recGuides) {
        this.recGuides = recGuides;
    }

}
