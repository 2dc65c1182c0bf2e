/*
 * Banner entry with an image URL, titles and ids. Two int codes pick what a tap opens and which
 * kind of detail it links to. It is Serializable and is returned as the ent field of
 * CLCustonizedIncresResponse.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLCustonizedBanner implements Serializable {
	/**
	 * Both ids default to 0 when the response leaves them out.
	 */
	private int detId; // 明细Id
	/**
	 * This defaults to 0, which is not one of the listed codes, so an unset banner reads as having
	 * no detail kind.
	 */
	private int detType; // 明细类别1攻略 2 目的地 3旅游服务 4h5链接
	private int imgId;
	private String imgMainTit; // 图片主标题
	private String imgSubTit; // 副标题
	private String imgUrl; // 图片地址
	/**
	 * The default of 0 matches the no-action code, so a banner whose type is never set does
	 * nothing.
	 */
	private int type; // 0 无任何操作 1 行程 2 攻略3旅游服务4目的地

	public int getDetId() {
		return detId;
	}

	public int getDetType() {
		return detType;
	}

	public int getImgId() {
		return imgId;
	}

	public String getImgMainTit() {
		return imgMainTit;
	}

	public String getImgSubTit() {
		return imgSubTit;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getType() {
		return type;
	}

	public void setDetId(int detId) {
		this.detId = detId;
	}

	public void setDetType(int detType) {
		this.detType = detType;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setImgMainTit(String imgMainTit) {
		this.imgMainTit = imgMainTit;
	}

	public void setImgSubTit(String imgSubTit) {
		this.imgSubTit = imgSubTit;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	
}
