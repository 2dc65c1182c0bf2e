/*
 * Static helpers that cast an untyped handle to the platform EdgeEffect and forward each call to
 * it, which keeps the EdgeEffect type out of the callers' signatures; the onPull and onAbsorb
 * wrappers always report true.
 */
package com.google.a.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class b {

	public static Object a(Context context) {
		return new EdgeEffect(context);
	}

	public static void a(Object edgeEffect, int width, int height) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		ee.setSize(width, height);
	}

	public static boolean a(Object edgeEffect) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		return ee.isFinished();
	}

	public static boolean a(Object edgeEffect, float deltaDistance) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		ee.onPull(deltaDistance);
		return true;
	}

	public static boolean a(Object edgeEffect, int velocity) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		ee.onAbsorb(velocity);
		return true;
	}

	public static boolean a(Object edgeEffect, Canvas canvas) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		return ee.draw(canvas);
	}

	public static void b(Object edgeEffect) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		ee.finish();
	}

	/**
	 * Releases the pull, then reports whether the effect has already finished, so the caller
	 * learns whether more frames are needed.
	 */
	public static boolean c(Object edgeEffect) {
		EdgeEffect ee = (EdgeEffect) edgeEffect;
		ee.onRelease();
		return ee.isFinished();
	}
}
