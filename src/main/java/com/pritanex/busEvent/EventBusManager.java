/*
 * Keeps one static Otto bus and a map of registered listeners keyed by class simple name, so each
 * class is registered at most once.
 */
package com.pritanex.busEvent;

import com.pritanex.utils.TourLog;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.ThreadEnforcer;

import java.util.HashMap;

public class EventBusManager {

	private final static Bus bus;
	
	// Registered listeners, keyed by the simple name of their class
	private static HashMap<String, EventProducer> listeners;
	
	static {
		// ThreadEnforcer.MAIN makes Otto reject register, unregister and post calls made off the
		// main thread.
		bus = new Bus(ThreadEnforcer.MAIN);
		listeners = new HashMap<String, EventProducer>();
	}
	
	public static <T extends EventProducer> void register(T listener)
	{
		String key = listener.getClass().getSimpleName();
		TourLog.logDebug("注册监听器:" + key);
		
		EventProducer o = listeners.get(key);
		
		// While any object of the same class is registered, another instance is skipped and never
		// reaches the bus.
		if (o != null) {
			TourLog.logDebug("监听器已存在");
			
		} else {
			// The map entry is stored before bus registration, so it remains even if registration
			// throws.
			listeners.put(key, listener);
			try {
				bus.register(listener);
				TourLog.logDebug("监听器注册成功");
			} catch (Exception e) {
				TourLog.logException("监听器注册失败", e);
			}
		}
	}
	
	public static<T extends EventProducer> void unregister(T listener)
	{
		String key = listener.getClass().getSimpleName();
		EventProducer o = listeners.get(key);
		
		// Lookup is by class name, so any instance of a registered class removes its entry.
		if (o == null) {
			TourLog.logDebug("监听器已不存在");
			
		} else {
			listeners.remove(key);
			try {
				bus.unregister(listener);
				TourLog.logDebug("监听器移除");
			} catch (Exception e) {
				TourLog.logDebug(e.getMessage());
			}
		}
	}
	
	@Produce
	public static <T extends CLBaseEvent> void post(T event)
	{

		TourLog.logDebug("发送事件:" + event);
		
		bus.post(event);
	}
}
