package com.pritanex.utils;

import im.fir.sdk.util.Md5Util;

/**
 * 请求签名：token与请求数据拼接后的MD5
 */
public class RequestSigner {

	public static String signRequest(String json, String token) {
		return Md5Util.md5(token + json);
	}
}
