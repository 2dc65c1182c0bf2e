package com.google.a.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

/**
 * 边缘效果兼容类：API 14 及以上使用系统的 EdgeEffect，以下版本为空实现
 */
public class a_2 {
	
	/**
	 * Each effect is passed around as a plain Object, because android.widget.EdgeEffect is named
	 * only in class b. The Object given to the other methods must be the one a(Context) returned.
	 */
	interface c {
		Object a(Context context);

		void a(Object edgeEffect, int width, int height);

		boolean a(Object edgeEffect);

		boolean a(Object edgeEffect, float deltaDistance);

		boolean a(Object edgeEffect, int velocity);

		boolean a(Object edgeEffect, Canvas canvas);

		void b(Object edgeEffect);

		boolean c(Object edgeEffect);
	}

	/**
	 * Used below API 14. No effect is created, so the Object passed to every other method is null
	 * and is never touched.
	 */
	static class a_3 implements c {
		@Override
		public Object a(Context context) {
			return null;
		}

		@Override
		public void a(Object edgeEffect, int width, int height) {
		}

		@Override
		public boolean a(Object edgeEffect) {
			// Always reports finished, so a caller waiting on the animation stops at once.
			return true;
		}

		@Override
		public boolean a(Object edgeEffect, float deltaDistance) {
			return false;
		}

		@Override
		public boolean a(Object edgeEffect, int velocity) {
			return false;
		}

		@Override
		public boolean a(Object edgeEffect, Canvas canvas) {
			return false;
		}

		@Override
		public void b(Object edgeEffect) {
		}

		@Override
		public boolean c(Object edgeEffect) {
			return false;
		}
	}

	/**
	 * Forwards every call to class b, which casts the Object to EdgeEffect.
	 */
	static class b implements c {
		@Override
		public Object a(Context context) {
			return com.google.a.a.a.c.b.a(context);
		}

		@Override
		public void a(Object edgeEffect, int width, int height) {
			com.google.a.a.a.c.b.a(edgeEffect, width, height);
		}

		@Override
		public boolean a(Object edgeEffect) {
			return com.google.a.a.a.c.b.a(edgeEffect);
		}

		@Override
		public boolean a(Object edgeEffect, float deltaDistance) {
			return com.google.a.a.a.c.b.a(edgeEffect, deltaDistance);
		}

		@Override
		public boolean a(Object edgeEffect, int velocity) {
			return com.google.a.a.a.c.b.a(edgeEffect, velocity);
		}

		@Override
		public boolean a(Object edgeEffect, Canvas canvas) {
			return com.google.a.a.a.c.b.a(edgeEffect, canvas);
		}

		@Override
		public void b(Object edgeEffect) {
			com.google.a.a.a.c.b.b(edgeEffect);
		}

		@Override
		public boolean c(Object edgeEffect) {
			return com.google.a.a.a.c.b.c(edgeEffect);
		}

	}

	/**
	 * Chosen once, when the class loads, and shared by every instance.
	 */
	private static final c b_3;
	static {
		final int version = Build.VERSION.SDK_INT;
		if (version >= 14) {
			b_3 = new b();
		} else {
			b_3 = new a_3();
		}
	}

	/**
	 * Null under a_3. Otherwise it is the EdgeEffect this wrapper created.
	 */
	private Object a;

	/**
	 * Construct a new EdgeEffect for the provided context.
	 * 
	 */
	public a_2(Context context) {
		a = b_3.a(context);
	}

	/**
	 * Set the size of this edge effect in pixels.
	 * 
	 * @param width
	 *            Effect width in pixels
	 * @param height
	 *            Effect height in pixels
	 */
	public void a(int width, int height) {
		b_3.a(a, width, height);
	}

	/**
	 * Reports if this EdgeEffect's animation is finished.
	 * 
	 * @return true if animation is finished, false if drawing should continue
	 *         on the next frame.
	 */
	public boolean a() {
		return b_3.a(a);
	}

	/**
	 * A view should call this when content is 'pulled' away from an edge by the
	 * user.
	 * 
	 * @param deltaDistance
	 *            Change in distance since the last call.
	 */
	public boolean a(float deltaDistance) {
		return b_3.a(a, deltaDistance);
	}

	/**
	 * Call when the object is released after being pulled.
	 * 
	 * @param velocity
	 *            Speed at pull release, in pixels/second
	 */
	public boolean a(int velocity) {
		return b_3.a(a, velocity);
	}

	/**
	 * Draw into the provided canvas.
	 * 
	 * @param canvas
	 *            Canvas to draw into
	 * @return true if drawing should continue beyond this frame to continue the
	 *         animation
	 */
	public boolean a(Canvas canvas) {
		return b_3.a(a, canvas);
	}

	/**
	 * Immediately finish the current animation.
	 */
	public void b() {
		b_3.b(a);
	}

	/**
	 * Releases the pull and reports whether the animation is then finished. Under a_3 it always
	 * returns false.
	 */
	public boolean c() {
		return b_3.c(a);
	}
}
