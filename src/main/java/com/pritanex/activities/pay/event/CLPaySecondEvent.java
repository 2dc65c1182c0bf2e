/*
 * Bus event that delivers the second payment request's reply.
 */
package com.pritanex.activities.pay.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLPaySecondEvent extends CLBaseEvent {

}
