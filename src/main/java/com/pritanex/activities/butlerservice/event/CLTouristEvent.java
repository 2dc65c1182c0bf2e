/*
 * Carries comment responses to CLTouristEvaluationFragment, whose Otto subscriber selects events
 * by this type.
 */
package com.pritanex.activities.butlerservice.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLTouristEvent extends CLBaseEvent
{

}
