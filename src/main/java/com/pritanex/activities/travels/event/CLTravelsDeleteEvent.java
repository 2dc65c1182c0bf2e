package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

//删除游记事件
public class CLTravelsDeleteEvent extends CLBaseEvent {

}
