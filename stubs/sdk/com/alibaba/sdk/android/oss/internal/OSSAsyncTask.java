// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.internal): a handle on an
// upload running in the background.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask {

	private final Future<?> future;

	public OSSAsyncTask(Future<?> future) {
		this.future = future;
	}

	/**
	 * 阻塞直到上传结束（成功、失败的回调都已返回）；不要在UI线程调用
	 */
	public void waitUntilFinished() {
		try {
			future.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			// 回调中的异常已在上传线程中结束，此处只等待
		}
	}
}
