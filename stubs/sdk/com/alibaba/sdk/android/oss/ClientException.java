// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): an upload failed on
// this side: no connection to the endpoint, a file that can't be read, no credentials.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
