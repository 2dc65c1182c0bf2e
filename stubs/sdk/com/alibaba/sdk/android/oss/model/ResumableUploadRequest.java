// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.model): an upload of a
// local file to <bucket>/<objectKey>, with the directory the caller keeps upload records in
// and an optional progress callback. The stand-in sends the file in one streamed PUT, so it
// writes no records there.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class ResumableUploadRequest {

	private final String bucketName;
	private final String objectKey;
	private final String uploadFilePath;
	private final String recordDirectory;
	private OSSProgressCallback<ResumableUploadRequest> progressCallback = null;

	public ResumableUploadRequest(String bucketName, String objectKey, String uploadFilePath,
			String recordDirectory) {
		this.bucketName = bucketName;
		this.objectKey = objectKey;
		this.uploadFilePath = uploadFilePath;
		this.recordDirectory = recordDirectory;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public String getUploadFilePath() {
		return uploadFilePath;
	}

	public OSSProgressCallback<ResumableUploadRequest> getProgressCallback() {
		return progressCallback;
	}

	public void setProgressCallback(OSSProgressCallback<ResumableUploadRequest> progressCallback) {
		this.progressCallback = progressCallback;
	}
}
