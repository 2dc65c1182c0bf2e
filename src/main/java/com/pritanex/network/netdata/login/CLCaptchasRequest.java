package com.pritanex.network.netdata.login;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 发送验证码请求
 */
public class CLCaptchasRequest extends CLBaseRequestModel {

	/** 手机号 */
	private String phone;
	/** 验证码类型 1注册 2找回密码 3修改手机/密码 4绑定手机 */
	private int type = 0;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(int type) {
		this.type = type;
	}
}
