/*
 * Payload-free bus event, told apart from other events only by its type.
 */
package com.pritanex.activities.search.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 搜索出城市信息事件通知
 * 
 */
public class CLSeachCityEvent extends CLBaseEvent {
	public CLSeachCityEvent() {
	}
}
