/*
 * Empty CLBaseEvent subclass, distinguished from other events by type alone.
 */
package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLVerificationCodeEvent extends CLBaseEvent {

}
