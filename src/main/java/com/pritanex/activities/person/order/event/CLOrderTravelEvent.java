/*
 * Adds nothing to CLBaseEvent; CLNoTravelFragment sends it with requests and subscribes to it.
 */
package com.pritanex.activities.person.order.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLOrderTravelEvent extends CLBaseEvent {

    public CLOrderTravelEvent() {
        super();
    }
}
