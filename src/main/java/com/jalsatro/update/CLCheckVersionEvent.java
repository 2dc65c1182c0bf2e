/*
 * Event type that carries version-check responses to CLUpdateChecker.responseHandle.
 */
package com.jalsatro.update;

import com.pritanex.busEvent.CLBaseEvent;

public class CLCheckVersionEvent extends CLBaseEvent
{

}
