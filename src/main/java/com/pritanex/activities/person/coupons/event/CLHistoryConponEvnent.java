/*
 * Empty subclass of CLBaseEvent, so only its class tells it apart.
 */
package com.pritanex.activities.person.coupons.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLHistoryConponEvnent extends CLBaseEvent {
}
