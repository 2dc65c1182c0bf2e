/*
 * Marker bus event type that adds nothing to CLBaseEvent.
 */
package com.pritanex.activities.homepage.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLTravelsListEvent extends CLBaseEvent {
}
