// Stand-in for the xUtils library (com.lidroid.xutils): a failed DbUtils operation, wrapping
// the SQLite error.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
