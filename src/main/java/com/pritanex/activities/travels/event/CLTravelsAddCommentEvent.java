package com.pritanex.activities.travels.event;

import com.pritanex.busEvent.CLBaseEvent;

//添加评论事件
public class CLTravelsAddCommentEvent extends CLBaseEvent {

}
