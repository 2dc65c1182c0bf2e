package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 聊天消息事件.
 *
 */
public class CLChatMessageEvent extends CLBaseEvent {
}
