/*
 * Adds share_url, starting empty, and an int couNum, starting at 0, to CLBaseResponseModel, each
 * with a plain getter and setter.
 */
package com.pritanex.network.netdata.share;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLShareResponse extends CLBaseResponseModel{
	private String share_url="";
	private int couNum=0;
	public int getCouNum() {
		return couNum;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setCouNum(int couNum) {
		this.couNum = couNum;
	}

	public void setShare_url(String shareUrl) {
		share_url = shareUrl;
	}
}
