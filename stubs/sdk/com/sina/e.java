package com.sina;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

// Stand-in for the Weibo session keeper of the Weibo SDK wrapper (com.sina.e, obfuscated), written from
// CLRecommendActivity and SinaShare: a() is the single instance; c() is the SSO handler of the Weibo
// authorization in progress (null when none), to which the screen forwards onActivityResult.
public class e {

	private static e instance = null;

	private SsoHandler ssoHandler = null;

	private String accessToken = null;

	public static e a() {
		if (instance == null) {
			instance = new e();
		}
		return instance;
	}

	/**
	 * 开始一次授权，返回其SSO处理器
	 */
	SsoHandler startAuthorize() {
		ssoHandler = new SsoHandler();
		return ssoHandler;
	}

	public SsoHandler c() {
		return ssoHandler;
	}

	/**
	 * 授权结束：保存token(取消时为null)
	 */
	void finishAuthorize(String token) {
		ssoHandler = null;
		accessToken = token;
	}

	String getAccessToken() {
		return accessToken;
	}
}
