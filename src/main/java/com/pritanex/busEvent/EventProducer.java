/*
 * Contract for bus listeners, with producers returning base events.
 */
package com.pritanex.busEvent;

import com.squareup.otto.Produce;

public interface EventProducer {

    @Produce
    public CLBaseEvent getBaseEvent();
    
    @Produce
    public CLBaseEvent getBaseEvent(String eventType);
}
