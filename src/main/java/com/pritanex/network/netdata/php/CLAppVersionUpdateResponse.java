/*
 * Holds version data in six strings on top of CLBaseResponseModel: app and image download URLs
 * with their versions, a description, and force_update. Each field starts empty rather than null
 * and is exposed through a plain getter and setter, with no parsing of the values.
 */
package com.pritanex.network.netdata.php;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLAppVersionUpdateResponse extends CLBaseResponseModel{
	private String imgDownloadUrl="";
	private String img_version="";
	private String appDownloadUrl="";
	private String app_version="";
	private String description="";
	/**
	 * Kept as a String rather than a boolean, so any check of it has to compare the text as
	 * received.
	 */
	private String force_update="";
	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}
	public String getApp_version() {
		return app_version;
	}
	public String getDescription() {
		return description;
	}
	public String getForce_update() {
		return force_update;
	}
	public String getImgDownloadUrl() {
		return imgDownloadUrl;
	}
	public String getImg_version() {
		return img_version;
	}
	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}
	public void setApp_version(String appVersion) {
		app_version = appVersion;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setForce_update(String forceUpdate) {
		force_update = forceUpdate;
	}
	public void setImgDownloadUrl(String imgDownloadUrl) {
		this.imgDownloadUrl = imgDownloadUrl;
	}
	public void setImg_version(String imgVersion) {
		img_version = imgVersion;
	}
}
