package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

//获取游记评论事件
public class CLTravelsCommentEvent extends CLBaseEvent {

}
