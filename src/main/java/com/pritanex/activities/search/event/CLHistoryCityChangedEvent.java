/*
 * Payload-free bus event whose type alone signals the change.
 */
package com.pritanex.activities.search.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 最近搜索城市修改通知
 * 
 */
public class CLHistoryCityChangedEvent extends CLBaseEvent {
	public CLHistoryCityChangedEvent() {
	}
}
