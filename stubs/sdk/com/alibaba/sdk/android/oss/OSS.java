// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the object-storage
// client as the callers hold it. OSSClient is the one implementation.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

public interface OSS {

	/**
	 * 在后台线程上传一段数据
	 */
	OSSAsyncTask asyncPutObject(PutObjectRequest request,
			OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback);

	/**
	 * 在后台线程上传一个本地文件
	 */
	OSSAsyncTask asyncResumableUpload(ResumableUploadRequest request,
			OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completedCallback);
}
