// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.callback): told once,
// on the upload's background thread, how an upload ended.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {

	void onSuccess(T1 request, T2 result);

	/**
	 * 上传失败：clientException为本地/连接异常，serviceException为服务器返回的错误，另一个为null
	 */
	void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
