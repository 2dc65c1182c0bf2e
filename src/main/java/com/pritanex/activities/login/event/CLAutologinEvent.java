package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 自动登陆事件
 * 
 */
public class CLAutologinEvent extends CLBaseEvent {

}
