package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 离线消息事件.
 *
 */
public class CLOfflineMessageEvent extends CLBaseEvent {
}
