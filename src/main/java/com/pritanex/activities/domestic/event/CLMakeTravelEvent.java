package com.pritanex.activities.domestic.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 定制行程：城市标签返回事件
 */
public class CLMakeTravelEvent extends CLBaseEvent
{

}
