/*
 * One guide's profile card, holding the background image, id, labels, name, sex, signature and
 * overall score. It is Serializable and is listed in CLSelectionGuideResponseModel.ronEnts.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLGuideDataInfo implements Serializable {
	/**
	 * Every String field starts as an empty string, so getters never return null unless a setter
	 * was passed null.
	 */
	private String backImg = "";
	private int guideId = 0;
	/**
	 * All labels are kept in one String, not a list. Splitting them, if needed, happens outside
	 * this class.
	 */
	private String lables = ""; // 标签
	private String name = ""; // 姓名
	private String sex = ""; // 性别
	private String signature = ""; // 签名
	/**
	 * This is a double that defaults to 0, so a guide with no score set reads as 0.0.
	 */
	private double sysNum = 0; // 综合评分

	public String getBackImg() {
		return backImg;
	}

	public int getGuideId() {
		return guideId;
	}

	public String getLables() {
		return lables;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public double getSysNum() {
		return sysNum;
	}

	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setLables(String lables) {
		this.lables = lables;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSysNum(double sysNum) {
		this.sysNum = sysNum;
	}

}
