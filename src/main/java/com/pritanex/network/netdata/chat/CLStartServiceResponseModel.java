package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

/**
 * 开始服务后返回的实体
 */
public class CLStartServiceResponseModel extends CLSocketBaseResponseModel {
	
	
	/**
	 * name
	 */
	private String name = "" ;
	/**
	 * uid
	 */
	private String uid = "" ;
	/**
	 * startTitle 道路安排提示
	 */
	private String startTitle = "" ;
	
	/**
	 * @return the name
	 */
	public String getName() {
		// All three fields start as empty strings, so a getter returns null only after its setter
		// was given null.
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getStartTitle() {
		return startTitle;
	}

	/**
	 * @param startTitle the startTitle to set
	 */
	public void setStartTitle(String startTitle) {
		this.startTitle = startTitle;
	}

}
