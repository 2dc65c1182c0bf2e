/*
 * Replaces the default uncaught-exception handler and keeps the handler that was in place at
 * construction. For any non-null throwable it starts a looper thread, waits two seconds and then
 * finishes all activities through the application. The earlier handler runs only when the
 * throwable is null and an earlier handler exists.
 */
package com.pritanex.windows;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.skyours.tourguide.CLMainActivity;

//全局未捕获异常处理：出现异常时结束所有Activity
public class CLUnCeHandler implements Thread.UncaughtExceptionHandler
{
	public static final String TAG = "CatchExcep"; 
	protected CLApplication application = null;
	
	private Thread.UncaughtExceptionHandler mDefaultHandler; 
	
	public CLUnCeHandler(CLApplication application)
	{
		this.application = application;
		// CLApplication builds this object before installing it, so this call reads the handler
		// that was in place before.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
	} 
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{
		if (!handleException(ex) && mDefaultHandler != null)
		{ 
			//如果用户没有处理则让系统默认的异常处理器来处理 
			mDefaultHandler.uncaughtException(thread, ex); 
		}
		else
		{ 
			try 
			{
				// Blocks the crashing thread for 2000 ms before the activities are finished.
				Thread.sleep(2000); 
			}
			catch (InterruptedException e) 
			{ 
				Log.e(TAG, "error : ", e); 
			} 
			Intent intent = new Intent(application.getApplicationContext(), CLMainActivity.class); 
			PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK); 	
			AlarmManager mgr = (AlarmManager)application.getSystemService(Context.ALARM_SERVICE); 
			application.finishActivity(); //回收所有Activity，进程仍然存在
		} 
		
	}

	private boolean handleException(Throwable ex) 
	{ 
		if (ex == null)
		{ 
			return false; 
		}
		
		new Thread()
		{
			@Override
			public void run()
			{
				Looper.prepare(); //为该线程准备消息队列
				Looper.loop(); //开始处理消息
			} 
		}.start();
		
		return true; 
	}

	
	
	
	
}
