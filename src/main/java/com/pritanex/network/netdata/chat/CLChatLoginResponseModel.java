package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

/**
 * 即时聊天登录请求返回的实体
 */
public class CLChatLoginResponseModel extends CLSocketBaseResponseModel {
	          
}
