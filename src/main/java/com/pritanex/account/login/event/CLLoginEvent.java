package com.pritanex.account.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 登录事件
 */
public class CLLoginEvent extends CLBaseEvent {
	
}
