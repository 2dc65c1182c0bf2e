package com.pritanex.activities.pay.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 处理支付到第一步业务
 */
public class CLPayEvent extends CLBaseEvent {

}
