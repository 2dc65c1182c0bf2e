/*
 * Returns one page of CLOrderEnts entries together with an integer pageIndex and pageTotal, as a
 * response extending CLBaseResponseModel.
 */
package com.pritanex.network.netdata.order;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLOrderResponse extends CLBaseResponseModel {

    private int pageIndex;

    private int pageTotal;

    /**
     * listEnts has no default and is null until set; the getter returns the stored list itself, so
     * callers that change it alter this response's data.
     */
    private List<CLOrderEnts> listEnts;

    public List<CLOrderEnts> getListEnts() {
        return listEnts;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setListEnts(List<CLOrderEnts> listEnts) {
        this.listEnts = listEnts;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

}
