// Stand-in for the Tencent XG push wrapper (com.xinge): registration of this device for push.
// There is no push server here: registering gives the device a push token (kept in the
// app's preferences so it stays the same) and turns push on or off; nothing is pushed.
package com.xinge;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritanex.utils.TourLog;

import java.util.UUID;

public class PushManager {

	private static final String PREFERENCES = "xinge_push";
	private static PushManager instance = null;

	private String token = null;
	private boolean enabled = false;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	// 注册推送并按enabled开启或关闭
	public synchronized void register(Context context, boolean enabled) {
		if (token == null) {
			token = loadToken(context);
			TourLog.logDebug("XG注册成功，token:" + token);
		}
		this.enabled = enabled;
	}

	public synchronized void setEnabled(Context context, boolean enabled) {
		if (enabled && token == null) {
			register(context, true);
		}
		this.enabled = enabled;
	}

	private static String loadToken(Context context) {
		if (context == null) {
			return UUID.randomUUID().toString().replace("-", "");
		}
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String saved = preferences.getString("token", null);
		if (saved == null) {
			saved = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("token", saved).apply();
		}
		return saved;
	}
}
