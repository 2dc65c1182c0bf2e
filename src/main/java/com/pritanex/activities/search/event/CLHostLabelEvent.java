/*
 * Payload-free bus event; subscribers react to its type alone.
 */
package com.pritanex.activities.search.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 热门城市事件
 * 
 */
public class CLHostLabelEvent extends CLBaseEvent {
	public CLHostLabelEvent() {
	}
}
