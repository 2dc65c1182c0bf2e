package com.pritanex.network.netdata.travel_person;

import java.io.Serializable;

/**
 * 出行人信息
 */
public class CLTravelPersonDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 出行人id */
	private int id = 0;
	/** 姓名 */
	private String travelName = "";
	/** 证件类型 1身份证 2港澳通行证 3台湾通行证 4护照 */
	private int travelCardType = 1;
	/** 证件号 */
	private String travelCardNo = "";
	/** 出生日期 */
	private String travelBirth = "";
	/** 手机 */
	private String travelPhone = "";
	/** 出行人类型 1成人 2儿童 */
	private int travelPerType = 0;

	public int getId() {
		return id;
	}

	public String getTravelBirth() {
		return travelBirth;
	}

	public String getTravelCardNo() {
		return travelCardNo;
	}

	public int getTravelCardType() {
		return travelCardType;
	}

	public String getTravelName() {
		return travelName;
	}

	public int getTravelPerType() {
		return travelPerType;
	}

	public String getTravelPhone() {
		return travelPhone;
	}
}
