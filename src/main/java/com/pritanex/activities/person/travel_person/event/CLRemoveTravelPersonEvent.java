/*
 * Marker event type with no fields or behaviour of its own.
 */
package com.pritanex.activities.person.travel_person.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLRemoveTravelPersonEvent extends CLBaseEvent{

}
