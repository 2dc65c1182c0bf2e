/*
 * Mutable state for one timer, read and updated by TimerManager's tick task; reset clears every
 * field and sets running to false.
 */
package com.pritanex.utils.timer;

import android.os.Handler;

public class TimerEntry 
{
	
	public int interval = 0;		//计时间隔。以计时器的一次计数（100毫秒）为单位
	public int maxRepeats = 0;		//最大重复次数。为0时，会一直计时下去
	public Handler handler = null;	//计时回调，每触发一次计时，通过该Handler发送一个消息
	public int fireCount = 0;		//计时触发次数
	public int elapsed = 0;			//时间计数
	public Boolean running = true;	//计时器运行标志
	
	public void reset()
	{
		interval    = 0;
		maxRepeats  = 0;
		handler     = null;
		fireCount   = 0;
		elapsed     = 0;
		running     = false;
	}
	
}
