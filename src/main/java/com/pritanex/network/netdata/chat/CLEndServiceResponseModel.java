package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

/**
 * 结束服务时返回的实体
 */
public class CLEndServiceResponseModel extends CLSocketBaseResponseModel {
	
	
	/**
	 * uid
	 */
	private String uid = "" ;
	/** 结束服务提示 */
	private String overTitle = "";

	/**
	 * @return the uid
	 */
	public String getUid() {
		// uid starts as an empty string, so this returns null only after setUid(null).
		return uid;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOverTitle() {
		return overTitle;
	}

	/**
	 * @param overTitle the overTitle to set
	 */
	public void setOverTitle(String overTitle) {
		this.overTitle = overTitle;
	}


}
