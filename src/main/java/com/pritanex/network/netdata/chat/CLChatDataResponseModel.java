package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.response.CLSocketBaseResponseModel;

/**
 * 即时聊天消息实体
 *
 * 推送的新消息(1803)与离线消息列表的每一条，同时也是本地保存的聊天记录。
 */
public class CLChatDataResponseModel extends CLSocketBaseResponseModel {

	/** 消息id */
	private long id = 0;
	/** 发送人id */
	private String from = "";
	/** 发送人头像 */
	private String fromhead = "";
	/** 发送人名称 */
	private String fromname = "";
	/** 接收人id */
	private String to = "";
	/** 消息内容 */
	private String msg = "";
	/** 消息类型 0文字 1图片 2语音 4地点 */
	private int type = 0;
	/** 消息时间 */
	private String time = "";
	/** 会话id(对方id) */
	private String groupId = "";
	/** 发送状态 0发送中 1已发送 2上传中 */
	private int send = 0;
	/** 会话未读消息数 */
	private int unread = 0;

	public String getFrom() {
		return from;
	}

	public String getFromhead() {
		return fromhead;
	}

	public String getFromname() {
		return fromname;
	}

	public String getGroupId() {
		return groupId;
	}

	public long getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}

	public int getSend() {
		return send;
	}

	public String getTime() {
		return time;
	}

	public String getTo() {
		return to;
	}

	public int getType() {
		return type;
	}

	public int getUnread() {
		return unread;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setFromhead(String fromhead) {
		this.fromhead = fromhead;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSend(int send) {
		this.send = send;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}
}
