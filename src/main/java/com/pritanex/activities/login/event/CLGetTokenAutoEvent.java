package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 自动登陆获取Token事件
 * 
 */
public class CLGetTokenAutoEvent extends CLBaseEvent {
	
}
