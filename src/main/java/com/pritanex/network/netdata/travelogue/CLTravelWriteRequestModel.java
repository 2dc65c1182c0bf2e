package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/**
 * 发布/修改游记请求
 */
public class CLTravelWriteRequestModel extends CLBaseRequestModel {

	/** 标题信息 */
	private CLTravelTitleNews notesResp;
	/** 每天的内容 */
	private List<CLTravelDayNews> timeRsps;

	public void setNotesResp(CLTravelTitleNews notesResp) {
		this.notesResp = notesResp;
	}

	public void setTimeRsps(List<CLTravelDayNews> timeRsps) {
		this.timeRsps = timeRsps;
	}
}
