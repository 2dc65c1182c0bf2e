// Stand-in for the xUtils library (com.lidroid.xutils): a successful answer of HttpUtils;
// result is the body as text for send(...) and the written file for download(...).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	ResponseInfo(T result) {
		this.result = result;
	}
}
