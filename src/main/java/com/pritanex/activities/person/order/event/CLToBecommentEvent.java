/*
 * Empty CLBaseEvent subclass; CLToBecommentedFragment requests with it and subscribes to its
 * class.
 */
package com.pritanex.activities.person.order.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLToBecommentEvent extends CLBaseEvent {

    public CLToBecommentEvent() {
        super();
    }
}
