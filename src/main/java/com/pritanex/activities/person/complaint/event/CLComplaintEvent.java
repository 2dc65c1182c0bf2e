/*
 * Empty subclass of CLBaseEvent that adds no fields or methods; its distinct type is all it
 * carries.
 */
package com.pritanex.activities.person.complaint.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLComplaintEvent extends CLBaseEvent {

}
