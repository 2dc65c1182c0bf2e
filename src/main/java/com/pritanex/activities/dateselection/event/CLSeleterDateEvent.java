/*
 * Event type adding nothing to CLBaseEvent; only its class identifies it.
 */
package com.pritanex.activities.dateselection.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLSeleterDateEvent extends CLBaseEvent{
}
