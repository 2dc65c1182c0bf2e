package com.tencent;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

// Part of the QQ / WeChat sign-in stand-ins: the platform account signed in on this device. It is made
// once per install and kept in the app's preferences; every sign-in answers an auth code
// "<account>.<nonce>", from which the backend stand-in (stubs/server) takes the account as the openid.
public final class SignInAccount {

	private static final SecureRandom random = new SecureRandom();

	/** A fresh auth code of this device's account on the platform ("qq", "wx"). */
	public static String authCode(Context context, String platform) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("tencent_signin", Context.MODE_PRIVATE);
		String account = preferences.getString(platform, null);
		if (account == null) {
			account = platform + hex(8);
			preferences.edit().putString(platform, account).apply();
		}
		return account + "." + hex(16);
	}

	private static String hex(int size) {
		byte[] bytes = new byte[size];
		random.nextBytes(bytes);
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			builder.append(String.format("%02x", b & 0xff));
		}
		return builder.toString();
	}
}
