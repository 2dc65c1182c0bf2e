/*
 * Event type that tags the OSS credential response; it adds no fields to CLBaseEvent.
 */
package com.pritanex.network.upload.oss;

import com.pritanex.busEvent.CLBaseEvent;

public class CLOSSDataEvent extends CLBaseEvent {
}
