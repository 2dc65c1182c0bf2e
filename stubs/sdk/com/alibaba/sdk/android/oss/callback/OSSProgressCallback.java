// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.callback): told, on the
// upload's background thread, how many bytes of how many have been sent.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

	void onProgress(T request, long currentSize, long totalSize);
}
