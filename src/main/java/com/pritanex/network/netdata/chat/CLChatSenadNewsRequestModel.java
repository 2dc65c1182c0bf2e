/*
 * Carries one chat message to send, extending the socket request base with the sender's id, avatar
 * and name, the receiver's id, and the message id, content and type.
 */
package com.pritanex.network.netdata.chat;

import com.pritanex.network.socket.request.CLSocketBaseRequestModel;

/**
 * 发送消息请求实体
 */
public class CLChatSenadNewsRequestModel extends CLSocketBaseRequestModel {
	
    /** 发送人id */
    private String from;
    /** 发送人头像 */
    private String fromhead;
    /** 发送人名称 */
    private String fromname;
    /** 消息id */
    private long id;
    /** 消息内容 */
    private String msg;
    /** 接收人id */
    private String to;
    /** 消息类型 */
    private int    type;
 
    public String getFrom() {
        return from;
    }
    
    
    public String getFromhead() {
        return fromhead;
    }


    
    public String getFromname() {
        return fromname;
    }


    
    /**
     * The message id is a long, unlike the String sender and receiver ids, so it reads as 0 until
     * set.
     */
    public long getId() {
        return id;
    }

    
    public String getMsg() {
        return msg;
    }

    
    public String getTo() {
        return to;
    }

    
    /**
     * The type is a bare int: this class defines no values for it and accepts any int.
     */
    public int getType() {
        return type;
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

    
    public void setId(long id) {
        this.id = id;
    }

    
    /**
     * Stores the content as given; no length or null check happens here.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    
    public void setTo(String to) {
        this.to = to;
    }

    
    public void setType(int type) {
        this.type = type;
    }

}
