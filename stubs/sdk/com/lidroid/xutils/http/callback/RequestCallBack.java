// Stand-in for the xUtils library (com.lidroid.xutils): what a caller of HttpUtils hears back.
// Every call is made on the main looper: onStart once, onLoading while a body goes out or
// comes in (isUploading tells which), then onSuccess or onFailure.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
