package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**开始服务
 */
public class CLStartServiceEvent extends CLBaseEvent {
}
