package com.pritanex.chat.event;

import com.pritanex.busEvent.CLBaseEvent;

/**联系客服
 */
public class CLContactCustomerServiceEvent extends CLBaseEvent {
}
