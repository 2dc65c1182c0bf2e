package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**结束服务
 */
public class CLEndServiceEvent extends CLBaseEvent {
}
