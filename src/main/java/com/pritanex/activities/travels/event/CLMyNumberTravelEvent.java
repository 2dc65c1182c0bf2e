/*
 * Empty CLBaseEvent subclass that carries the own-notes list response to CLMyNumberTravelFragment.
 */
package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLMyNumberTravelEvent extends CLBaseEvent {
}
