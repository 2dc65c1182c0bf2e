package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 添加评论请求
 */
public class CLTravelsAddCommentRequestModel extends CLBaseRequestModel {

	/** 游记日期id */
	private int travelDateId = 0;
	/** 回复的评论id */
	private int comId = 0;
	/** 评论类型 */
	private int comType = 0;
	/** 评论内容 */
	private String comments;

	public void setComId(int comId) {
		this.comId = comId;
	}

	public void setComType(int comType) {
		this.comType = comType;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setTravelDateId(int travelDateId) {
		this.travelDateId = travelDateId;
	}
}
