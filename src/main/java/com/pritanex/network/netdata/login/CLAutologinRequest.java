package com.pritanex.network.netdata.login;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 注册请求返回的实体
 *
 * 注册成功后带回登录用的token。
 */
public class CLAutologinRequest extends CLBaseResponseModel {

	/** 登录token */
	private String token = "";

	public String getToken() {
		return token;
	}
}
