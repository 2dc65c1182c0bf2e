/*
 * Empty CLBaseEvent subclass whose class routes CLToBePaidFragment's order-list responses to it.
 */
package com.pritanex.activities.person.order.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLToBePaidEvent extends CLBaseEvent{

	public CLToBePaidEvent() {
		super();
	}
}
