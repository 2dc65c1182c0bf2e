package com.pritanex.activities.trip.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * @ProjectName: TourGuide
 * @PackageName: com.pritanex.activities.trip.event
 * @Description: 旅行攻略活动事件
 *
 */
public class CLSelectionGuideEvent extends CLBaseEvent {

}
