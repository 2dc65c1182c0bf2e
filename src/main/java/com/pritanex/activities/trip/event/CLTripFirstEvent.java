package com.pritanex.activities.trip.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * @ProjectName: TourGuide
 * @PackageName: com.pritanex.activities.trip.event
 * @Description: 旅游首页的事件
 */
public class CLTripFirstEvent extends CLBaseEvent {
}
