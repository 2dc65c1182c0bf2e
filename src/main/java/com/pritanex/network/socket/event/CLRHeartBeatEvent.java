/*
 * Empty event type extending CLBaseEvent, adding no fields or behaviour.
 */
package com.pritanex.network.socket.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLRHeartBeatEvent extends CLBaseEvent {
}
