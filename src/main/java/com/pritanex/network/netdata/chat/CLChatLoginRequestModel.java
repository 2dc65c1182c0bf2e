package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.request.CLSocketBaseRequestModel;

/**
 * 即时聊天登录请求实体(1001)
 */
public class CLChatLoginRequestModel extends CLSocketBaseRequestModel {

	/** 登录token */
	private String token;
	/** 加密后的校验串 */
	private String r;

	public void setR(String r) {
		this.r = r;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
