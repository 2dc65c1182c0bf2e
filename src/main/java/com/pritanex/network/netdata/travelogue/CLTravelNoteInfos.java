package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

/**
 * 游记的一条内容(地点、文字、图片)
 *
 * 编辑游记时也用它保存标题/简介(第一组)和每天的条目。
 */
public class CLTravelNoteInfos implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 条目id */
	private Integer id = 0;
	/** 标题 */
	private String infoTitle = "";
	/** 文字描述 */
	private String infoDesc = "";
	/** 地点 */
	private String infoPlace = "";
	/** 已上传的图片,以逗号分隔 */
	private String infoImgs = "";
	/** 当前用户是否点赞 1已点赞 */
	private int admUid = 0;
	/** 所属日期id */
	private int traveDateId = 0;
	/** 待上传的本地图片 */
	private List<String> imgurls;

	public int getAdmUid() {
		return admUid;
	}

	public Integer getId() {
		return id;
	}

	public List<String> getImgurls() {
		return imgurls;
	}

	public String getInfoDesc() {
		return infoDesc;
	}

	public String getInfoImgs() {
		return infoImgs;
	}

	public String getInfoPlace() {
		return infoPlace;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public int getTraveDateId() {
		return traveDateId;
	}

	public void setAdmUid(int admUid) {
		this.admUid = admUid;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImgurls(List<String> imgurls) {
		this.imgurls = imgurls;
	}

	public void setInfoDesc(String infoDesc) {
		this.infoDesc = infoDesc;
	}

	public void setInfoImgs(String infoImgs) {
		this.infoImgs = infoImgs;
	}

	public void setInfoPlace(String infoPlace) {
		this.infoPlace = infoPlace;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setTraveDateId(int traveDateId) {
		this.traveDateId = traveDateId;
	}
}
