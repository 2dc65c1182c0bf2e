/*
 * Request body for a travelogue detail lookup: when passed to CLBaseRequest, Gson writes notesId
 * and uid as JSON fields, each 0 unless set.
 */
package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLTravelsDetaileRequestModel  extends
								CLBaseRequestModel {

	//游记id
	private int notesId = 0 ;
	
	//用户id
	private int uid = 0 ;

	public int getNotesId() {
		return notesId;
	}

	public int getUid() {
		return uid;
	}

	public void setNotesId(int notesId) {
		this.notesId = notesId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
}
