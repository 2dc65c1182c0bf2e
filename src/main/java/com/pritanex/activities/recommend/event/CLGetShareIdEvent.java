package com.pritanex.activities.recommend.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * Response event for share link requests, handled by returnDataHandle.
 */
public class CLGetShareIdEvent extends CLBaseEvent{

}
