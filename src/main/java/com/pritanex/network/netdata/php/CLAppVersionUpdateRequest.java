/*
 * Request carrying a channel string and a boxed phone_type, starting at empty and 0, on top of
 * CLBaseRequestModel.
 */
package com.pritanex.network.netdata.php;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLAppVersionUpdateRequest extends CLBaseRequestModel{
	private String channel="";
	/**
	 * A boxed Integer, so setPhone_type can store null, which an int field could not hold.
	 */
	private Integer phone_type=0;
	public CLAppVersionUpdateRequest() {
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Integer getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(Integer phoneType) {
		phone_type = phoneType;
	}
}
