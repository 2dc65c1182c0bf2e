package com.pritanex.activities.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 绑定手机事件
 * 
 */
public class CLBandPhoneEvent extends CLBaseEvent {
}
