// Stand-in for the xUtils library (com.lidroid.xutils): the failure HttpUtils hands to
// RequestCallBack.onFailure. getExceptionCode() is the HTTP status of the answer, or 0 when
// no answer came (connection refused, timeout, I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private int exceptionCode = 0;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
