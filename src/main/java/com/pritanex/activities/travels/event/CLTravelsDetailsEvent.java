package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

//获取游记详情事件
public class CLTravelsDetailsEvent extends CLBaseEvent {

}
