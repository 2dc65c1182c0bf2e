/*
 * Tags all-orders list responses; its class alone routes them to CLAllOrderFragment's handler.
 */
package com.pritanex.activities.person.order.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLAllOrderEvent extends CLBaseEvent {

    public CLAllOrderEvent() {
        super();
    }
}
