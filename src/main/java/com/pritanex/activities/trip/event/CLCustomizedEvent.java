/*
 * Declares an empty subclass of CLBaseEvent with no fields or methods, so only its type sets it
 * apart.
 */
package com.pritanex.activities.trip.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLCustomizedEvent extends CLBaseEvent {

}
