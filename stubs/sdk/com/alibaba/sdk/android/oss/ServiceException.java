// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the storage server
// answered an upload with a non-2xx HTTP status. It carries the status, the error code and
// ids the server gave (from an OSS error body <Error><Code/><RequestId/><HostId/></Error>
// or the x-oss-request-id header; the status itself when there is no code) and the raw body.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

	private final int statusCode;
	private final String errorCode;
	private final String requestId;
	private final String hostId;
	private final String rawMessage;

	public ServiceException(int statusCode, String errorCode, String requestId, String hostId,
			String rawMessage) {
		super("HTTP " + statusCode + " " + errorCode);
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.requestId = requestId;
		this.hostId = hostId;
		this.rawMessage = rawMessage;
	}

	/**
	 * 服务器返回的HTTP状态码
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getHostId() {
		return hostId;
	}

	public String getRawMessage() {
		return rawMessage;
	}
}
