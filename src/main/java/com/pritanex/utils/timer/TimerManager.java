/*
 * Drives many tick-based timers from one daemon java.util.Timer that runs tickTask every 100 ms.
 * addTimer stores a TimerEntry in a static ConcurrentHashMap and starts ticking on the first add.
 * Each tick advances every running entry. When an entry's elapsed count reaches its interval, the
 * tick sends message 10001 to its Handler. Once fireCount passes a non-zero maxRepeats, the tick
 * sends 10000 and removes the entry. entryCount mirrors the map size, so an empty manager skips
 * the scan.
 */
package com.pritanex.utils.timer;

import android.os.Handler;
import android.os.Message;

import com.pritanex.utils.TourLog;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TimerManager extends Timer
{

	private static TimerManager instance = null;	//计时器管理器单例
	private static Map<String, TimerEntry> entries = null;	//计时器列表
	private int entryCount = 0;		//计时器数量
	private Boolean started = false; //计时器管理器启动开始计时的标记
	
	public static TimerManager getInstance()
	{
		if (TimerManager.instance == null)
		{
			TimerManager.instance = new TimerManager();
		}
		return TimerManager.instance;
	}
	
	public TimerManager()
	{
		// The daemon flag means the timer thread does not keep the process alive; each
		// construction also replaces the shared static map.
		super(true);
		//使用线程安全的列表
		TimerManager.entries = new ConcurrentHashMap<String, TimerEntry>();
	}
	
	//增加一个固定时间间隔的计时器
	//interval 单位为一次计数（100毫秒）
	//maxRepeat 为 0 表示一直计时。 
	public TimerEntry addTimer(Handler handler, int interval, int maxRepeats)
	{
		TimerEntry entry = null;
		// A Handler can own only one entry; a second add returns null instead of an entry.
		if (this.hasHandler(handler) == true)
		{
			TourLog.logDebug("\u8be5\u8ba1\u65f6\u5668\u5df2\u5b58\u5728");
			return null;
		}
		entry = new TimerEntry();
		entry.interval   = interval;
		entry.handler    = handler;
		entry.maxRepeats = maxRepeats;
		entry.running    = true;
		
		// TimerEntry does not override toString, so the key is Object's default form, based on the
		// entry's identity.
		TimerManager.entries.put(entry.toString(), entry);
		this.entryCount  = TimerManager.entries.size();
		this.startTicking(); //增加了第一个计算器后，开始计时
		return entry;
	}
	
	//判断是否有增加过对应计时器的hanlder
	public Boolean hasHandler(Handler handler)
	{
		Boolean tRet = false;
		for (String tKey : TimerManager.entries.keySet())
		{
			TimerEntry tEntry = TimerManager.entries.get(tKey);
			if (tEntry.handler == handler)
			{
				tRet = true;
			}
		}
		return tRet;
	}
	
	//移除一个计时器
	public void removeTimer(TimerEntry entry)
	{
		if (entry == null || TimerManager.entries.get(entry.toString()) == null)
		{
			TourLog.logDebug("\u8be5\u8ba1\u65f6\u5668\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u79fb\u9664");
			return;
		}
		TimerManager.entries.remove(entry.toString());
		this.entryCount = TimerManager.entries.size();
		entry.reset();
	}
	
	//启动计时器
	public void startTicking()
	{
		//启动后，开始时间计时。
		if (this.started == false)
		{
			this.started = true;
			// Zero delay and a 100 ms period; the started flag keeps schedule from running twice,
			// since a TimerTask can be scheduled only once.
			this.schedule(this.tickTask, 0, 100);
		}
	}
		
	//每100毫秒执行一次的计时任务
	public TimerTask tickTask = new TimerTask()
	{
	
		@Override
		public void run() 
		{
			if (TimerManager.this.entryCount > 0)
			{
				try 
				{
					Set<String> tSet = TimerManager.entries.keySet();
					if (tSet != null)
					{
						for (String tKey : tSet)
						{
							TimerEntry entry = TimerManager.entries.get(tKey);
							if (entry != null && entry.running == true)
							{
								//计时器计时
								entry.elapsed++;
								//计时器触发
								if (entry.elapsed >= entry.interval)
								{
									// Example: interval 5 fires on every fifth tick, about every
									// 500 ms; interval 0 or 1 fires on every tick.
									entry.fireCount++;
									entry.elapsed = 0;
									
									//计时完成一轮，对handler发送一个消息（10001）
									if (entry.handler != null)
									{
										Message msg = new Message();
										msg.what = 10001;
										entry.handler.sendMessage(msg);
									}
									
									//是否重复完成，完成时发送消息（10000）并移除
									if (entry.maxRepeats != 0 && entry.fireCount > entry.maxRepeats)
									{
										// Example: with maxRepeats 3, message 10001 is sent on
										// fires 1 to 4, then 10000 right after the fourth, so four
										// repeat messages arrive.
										if (entry.handler != null)
										{
											Message msg = new Message();
											msg.what = 10000;
											entry.handler.sendMessage(msg);
										}
										// Removing inside the loop is allowed because
										// ConcurrentHashMap key sets do not throw on concurrent
										// change.
										TimerManager.this.removeTimer(entry);
									}
								}
							}
						}
					}
				}
				catch (Exception e) 
				{
					// Catching here keeps the Timer thread alive, because an exception escaping
					// run would cancel the whole Timer.
					TourLog.logDebug("" + e.getMessage());
					e.printStackTrace();
				}
			} 
				
		}
	};
	
	
}
