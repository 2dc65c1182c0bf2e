// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.model): an upload of a
// block of bytes to <bucket>/<objectKey>, with the caller's callback variables (kept for the
// caller to read back when the upload ends) and an optional progress callback.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.util.Map;

public class PutObjectRequest {

	private final String bucketName;
	private final String objectKey;
	private final byte[] uploadData;
	private Map<String, String> callbackVars = null;
	private OSSProgressCallback<PutObjectRequest> progressCallback = null;

	public PutObjectRequest(String bucketName, String objectKey, byte[] uploadData) {
		this.bucketName = bucketName;
		this.objectKey = objectKey;
		this.uploadData = uploadData;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public byte[] getUploadData() {
		return uploadData;
	}

	public Map<String, String> getCallbackVars() {
		return callbackVars;
	}

	public void setCallbackVars(Map<String, String> callbackVars) {
		this.callbackVars = callbackVars;
	}

	public OSSProgressCallback<PutObjectRequest> getProgressCallback() {
		return progressCallback;
	}

	public void setProgressCallback(OSSProgressCallback<PutObjectRequest> progressCallback) {
		this.progressCallback = progressCallback;
	}
}
