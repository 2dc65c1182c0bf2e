/*
 * Wraps a list of chat message entries on the socket response base; the list starts explicitly
 * null, so callers should check for null before iterating.
 */
package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

import java.util.List;

/**
 * 即时聊天实体
 */
public class CLOffLineChatNewsResponseModel extends CLSocketBaseResponseModel {
	
	private List<CLChatDataResponseModel> messageList = null;

	
	public List<CLChatDataResponseModel> getMessageList() {
		return messageList;
	}

	
	public void setMessageList(List<CLChatDataResponseModel> messageList) {
		this.messageList = messageList;
	}



}
