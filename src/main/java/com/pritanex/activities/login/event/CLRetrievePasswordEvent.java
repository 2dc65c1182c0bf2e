package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 找回密码事件
 * 
 */
public class CLRetrievePasswordEvent extends CLBaseEvent {

}
