package com.cynevik.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 微信支付预付单返回事件
 */
public class CLWeiChatEvent extends CLBaseEvent
{

}
