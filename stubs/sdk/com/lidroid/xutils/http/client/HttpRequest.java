// Stand-in for the xUtils library (com.lidroid.xutils): holds the request methods HttpUtils
// knows.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}

	private HttpRequest() {
	}
}
