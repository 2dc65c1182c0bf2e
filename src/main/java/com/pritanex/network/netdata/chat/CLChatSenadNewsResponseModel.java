package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

/**
 * 发送消息后返回的实体(1003)
 */
public class CLChatSenadNewsResponseModel extends CLSocketBaseResponseModel {

	/** 消息id */
	private long id = 0;
	/** 接收人id */
	private String to = "";

	public long getId() {
		return id;
	}

	public String getTo() {
		return to;
	}
}
