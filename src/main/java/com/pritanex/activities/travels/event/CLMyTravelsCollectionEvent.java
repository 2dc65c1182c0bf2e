/*
 * Empty CLBaseEvent subclass that carries the collection list response to
 * CLMyTravelsCollectionFragment.
 */
package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLMyTravelsCollectionEvent extends CLBaseEvent {
}
