// Stand-in for the Tencent XG push wrapper (com.xinge): what a click on a notification opens:
// the screen with the id activityID (CLActivityNames) and the text handed to it
// (paramObject, read by the screen as "notificationClick" in its "params" bundle).
package com.xinge.vo;

public class EBOXGNotificationParamsVO {

	public int activityID;
	public String paramObject;
}
