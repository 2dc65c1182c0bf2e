/*
 * Event type with no members of its own; all of its behavior comes from CLBaseEvent.
 */
package com.pritanex.utils.filedownload;

import com.pritanex.busEvent.CLBaseEvent;

public class CLFileDownloadEvent extends CLBaseEvent
{
}
