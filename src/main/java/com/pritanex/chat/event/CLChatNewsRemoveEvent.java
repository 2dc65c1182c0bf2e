package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 聊天列表移除消息事件.
 *
 */
public class CLChatNewsRemoveEvent extends CLBaseEvent {
}
