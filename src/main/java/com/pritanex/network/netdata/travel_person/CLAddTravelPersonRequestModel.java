package com.pritanex.network.netdata.travel_person;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 添加/修改出行人请求
 */
public class CLAddTravelPersonRequestModel extends CLBaseRequestModel {

	/** 出行人id(修改时) */
	private int travelPerId = 0;
	/** 姓名 */
	private String travelName;
	/** 证件类型 */
	private int travelCardType = 0;
	/** 证件号 */
	private String travelCardNo;
	/** 出生日期 */
	private String travelBirth;
	/** 手机 */
	private String travelPhone;

	public void setTravelBirth(String travelBirth) {
		this.travelBirth = travelBirth;
	}

	public void setTravelCardNo(String travelCardNo) {
		this.travelCardNo = travelCardNo;
	}

	public void setTravelCardType(int travelCardType) {
		this.travelCardType = travelCardType;
	}

	public void setTravelName(String travelName) {
		this.travelName = travelName;
	}

	public void setTravelPerId(int travelPerId) {
		this.travelPerId = travelPerId;
	}

	public void setTravelPhone(String travelPhone) {
		this.travelPhone = travelPhone;
	}
}
