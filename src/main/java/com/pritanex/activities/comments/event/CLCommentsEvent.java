package com.pritanex.activities.comments.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 管家评论列表返回事件
 */
public class CLCommentsEvent extends CLBaseEvent
{

}
