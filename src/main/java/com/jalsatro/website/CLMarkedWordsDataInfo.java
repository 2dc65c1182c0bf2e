/*
 * Server status parsed from the site configuration; any state other than 1 or 2, including the
 * default 0, shows no prompt.
 */
package com.jalsatro.website;

import java.io.Serializable;

public class CLMarkedWordsDataInfo implements Serializable {
	
	// 服务器状态  1:提示后退出  2:提示后可继续
	private int state = 0;
	private String tips = "";
	
	public int getState() {
		return state;
	}
	public String getTips() {
		return tips;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
}
