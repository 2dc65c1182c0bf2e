/*
 * Request model for automatic login, holding a login type, a ppwd value and a token, each set and
 * read through plain accessors on top of CLBaseRequestModel.
 */
package com.pritanex.activities.login.event;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 自动登陆请求
 * 
 */
public class CLAutologinRequest extends CLBaseRequestModel {

	private Integer logType;

	private String ppwd;
	private String token;

	public Integer getLogType() {
		return logType;
	}

	public String getPpwd() {
		return ppwd;
	}

	public String getToken() {
		return token;
	}

	public void setLogType(Integer logType) {
		this.logType = logType;
	}

	public void setPpwd(String ppwd) {
		this.ppwd = ppwd;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
