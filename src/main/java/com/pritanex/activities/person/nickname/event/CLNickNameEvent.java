/*
 * Marks replies to the nickname update request for bus subscribers.
 */
package com.pritanex.activities.person.nickname.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLNickNameEvent extends CLBaseEvent {
}
