/*
 * Event type that adds no members to CLBaseEvent; its class alone distinguishes it.
 */
package com.pritanex.activities.butlerservice.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLBannerimgEvent extends CLBaseEvent
{
}
