package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 第三方登陆事件
 * 
 */
public class CLThirdLoginEvent extends CLBaseEvent {

}
