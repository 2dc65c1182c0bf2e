package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

/**
 * 评论页中当天游记的一条内容
 */
public class CLTravelsConcreteDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 文字描述 */
	private String infoDesc = "";
	/** 图片,以逗号分隔 */
	private String infoImgs = "";
	/** 解析后的图片 */
	private List<PicInfo> infoPics;

	public String getInfoDesc() {
		return infoDesc;
	}

	public String getInfoImgs() {
		return infoImgs;
	}

	public List<PicInfo> getInfoPics() {
		return infoPics;
	}

	public void setInfoPics(List<PicInfo> infoPics) {
		this.infoPics = infoPics;
	}
}
