/*
 * Response for one page of the travelogue list: the entries plus the current page number and the
 * total page count.
 */
package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLTravelsListResponseModel extends
		CLBaseResponseModel {

	private List<CLTravelsListNews> notesEnts = null;
	/**
	 * Both page values start at 1, so a response whose fields were never set reads as page 1 of 1,
	 * the last page, while the entry list stays null.
	 */
	private int pageIndex = 1;
	private int pageTotal = 1;

	public List<CLTravelsListNews> getNotesEnts() {
		return notesEnts;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setNotesEnts(List<CLTravelsListNews> notesEnts) {
		this.notesEnts = notesEnts;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

}
