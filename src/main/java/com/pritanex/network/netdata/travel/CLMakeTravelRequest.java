/*
 * Request carrying two ints, type and objId, on top of CLBaseRequestModel; both read 0 until set.
 */
package com.pritanex.network.netdata.travel;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLMakeTravelRequest extends CLBaseRequestModel{
	 private int type;
     private int objId;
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
