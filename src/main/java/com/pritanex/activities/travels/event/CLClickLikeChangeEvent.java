/*
 * Empty CLBaseEvent subclass whose type alone identifies it to Otto subscribers.
 */
package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLClickLikeChangeEvent extends CLBaseEvent {
}
