// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the network settings
// of an OSSClient: connect and read timeouts (ms), how many uploads run at once, and how many
// times an upload is tried again after a connection failure.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

	private int connectionTimeout = 15 * 1000;
	private int socketTimeout = 15 * 1000;
	private int maxConcurrentRequest = 5;
	private int maxErrorRetry = 2;

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public void setMaxConcurrentRequest(int maxConcurrentRequest) {
		this.maxConcurrentRequest = maxConcurrentRequest;
	}

	public void setMaxErrorRetry(int maxErrorRetry) {
		this.maxErrorRetry = maxErrorRetry;
	}

	int getConnectionTimeout() {
		return connectionTimeout;
	}

	int getSocketTimeout() {
		return socketTimeout;
	}

	int getMaxConcurrentRequest() {
		return maxConcurrentRequest;
	}

	int getMaxErrorRetry() {
		return maxErrorRetry;
	}
}
