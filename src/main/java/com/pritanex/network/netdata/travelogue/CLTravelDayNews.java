package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

/**
 * 发布游记时某一天的内容
 */
public class CLTravelDayNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 日期 */
	private String travelDate;
	/** 日期id */
	private int traveDateId = 0;
	/** 当天的条目 */
	private List<CLTravelNoteInfos> infosResps;

	public void setInfosResps(List<CLTravelNoteInfos> infosResps) {
		this.infosResps = infosResps;
	}

	public void setTraveDateId(int traveDateId) {
		this.traveDateId = traveDateId;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}
}
