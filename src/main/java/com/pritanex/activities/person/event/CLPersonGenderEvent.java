/*
 * Empty subclass of CLBaseEvent, so only its class tells it apart.
 */
package com.pritanex.activities.person.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLPersonGenderEvent extends CLBaseEvent {
}
