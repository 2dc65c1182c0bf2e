/*
 * Empty event type that differs from other CLBaseEvent subclasses only by its class.
 */
package com.pritanex.account.login.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLUserLoginSuccessEvent extends CLBaseEvent {

}
