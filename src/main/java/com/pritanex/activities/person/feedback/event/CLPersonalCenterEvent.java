package com.pritanex.activities.person.feedback.event;

import com.pritanex.busEvent.CLBaseEvent;

public class CLPersonalCenterEvent extends CLBaseEvent {
}
