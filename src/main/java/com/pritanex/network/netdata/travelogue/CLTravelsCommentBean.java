package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 游记评论
 */
public class CLTravelsCommentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 评论id */
	private int comId = 0;
	/** 评论类型 */
	private int comType = 0;
	/** 评论人昵称 */
	private String comNick = "";
	/** 评论人头像 */
	private String comPho = "";
	/** 评论内容 */
	private String comCont = "";
	/** 评论时间 */
	private String comtime = "";
	/** 被回复人昵称 */
	private String reptoNick = "";

	public String getComCont() {
		return comCont;
	}

	public int getComId() {
		return comId;
	}

	public String getComNick() {
		return comNick;
	}

	public String getComPho() {
		return comPho;
	}

	public int getComType() {
		return comType;
	}

	public String getComtime() {
		return comtime;
	}

	public String getReptoNick() {
		return reptoNick;
	}
}
