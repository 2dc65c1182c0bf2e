/*
 * Carries type and pageIndex as integers for a request extending CLBaseRequestModel.
 */
package com.pritanex.network.netdata.order;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLOrderRequest extends CLBaseRequestModel {
    private int type;
    /**
     * pageIndex defaults to 0 when never set.
     */
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getType() {
        return type;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

}
