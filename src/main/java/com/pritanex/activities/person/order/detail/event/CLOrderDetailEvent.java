/*
 * Empty CLBaseEvent subclass; only its class tells it apart on the event bus.
 */
package com.pritanex.activities.person.order.detail.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLOrderDetailEvent extends CLBaseEvent {

    public CLOrderDetailEvent() {
        super();
    }
}
