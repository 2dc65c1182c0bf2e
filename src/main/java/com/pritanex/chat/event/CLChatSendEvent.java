package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**发送聊天消息事件
 */
public class CLChatSendEvent extends CLBaseEvent {
}
