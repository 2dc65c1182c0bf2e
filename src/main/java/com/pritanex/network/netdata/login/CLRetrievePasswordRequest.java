package com.pritanex.network.netdata.login;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 注册/找回密码请求
 */
public class CLRetrievePasswordRequest extends CLBaseRequestModel {

	/** 手机号 */
	private String phone;
	/** 密码(md5) */
	private String pwd;
	/** 验证码 */
	private String varCode;
	/** 设备id */
	private String did;

	public void setDid(String did) {
		this.did = did;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setVarCode(String varCode) {
		this.varCode = varCode;
	}
}
