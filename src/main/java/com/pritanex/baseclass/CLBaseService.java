/*
 * Base started Service; onBind returns null, so clients cannot bind to it.
 */
package com.pritanex.baseclass;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 基础Service类，提供后台进程处理.
 */
public class CLBaseService extends Service
{

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

}
