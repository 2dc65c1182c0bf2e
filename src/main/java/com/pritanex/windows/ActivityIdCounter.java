/*
 * Global counter that CLActivityNames reads and increments to number its constants.
 */
package com.pritanex.windows;

//用于App全局内的Activity-ID计数器
public class ActivityIdCounter {

	public static int activityIdCounter = 0;
}
