package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

//发布游记事件
public class CLReleaseTravelsEvent extends CLBaseEvent {

}
