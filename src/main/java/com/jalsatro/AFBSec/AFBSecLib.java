/*
 * Loads the native AFBSecLib library at class load and exposes its getSign method through a lazily
 * created instance.
 */
package com.jalsatro.AFBSec;

public class AFBSecLib {

	private static AFBSecLib INSTANCE;

	static {
		System.loadLibrary("AFBSecLib");
	}

	public static AFBSecLib getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AFBSecLib();
		}
		return INSTANCE;
	}

	public native String getSign(String path, String params);

}
