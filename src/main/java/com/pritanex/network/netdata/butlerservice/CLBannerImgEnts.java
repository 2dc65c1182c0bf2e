/*
 * Describes one banner image entry: its titles, image address, image type, and a destination id
 * and type. It is a serializable bean that CLBannerimgResponse collects in a list, with no logic
 * between the fields.
 */
package com.pritanex.network.netdata.butlerservice;

import java.io.Serializable;

public class CLBannerImgEnts implements Serializable {
	/**
	 * @Fields detId 目的Id
	 */
	private int detId;
	/**
	 * @Fields detType  目的类型
	 */ 
	private int detType;
	/**
	 * @Fields imgId 图片id
	 */
	private int imgId;
	/**
	 * @Fields imgMainTit 图片主标题
	 */
	private String imgMainTit;
	/**
	 * @Fields imgSubTit 图片副标题
	 */
	private String imgSubTit;
	/**
	 * @Fields imgUrl 图片路径
	 */
	private String imgUrl;
	/**
	 * @Fields type 图片类型
	 */
	private int type;
	/**
	 * The int fields default to 0 when a response omits them, so a zero id or type can mean either
	 * a real value or an absent one.
	 */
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
	/**
	 * The String fields stay null until set, so code that shows the titles or loads the address
	 * should check for null first.
	 */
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
