/*
 * Builds the banner image request by adding an object id and an image type to the shared request
 * base; both are ints that default to 0 until set.
 */
package com.pritanex.network.netdata.butlerservice;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLBannerimgRequest extends CLBaseRequestModel {
	  /** 
	  * @Fields objId 目的Id
	  */
	private int objId;
	/**
	 * @Fields type 图片类型
	 */
	private int type;

	public int getObjId() {
		return objId;
	}

	public int getType() {
		return type;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
