package com.mingle.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

// Stand-in for the mingle LoadingView library (com.mingle.widget.LoadingView), written from
// CLBaseWebViewLayout and CLButlerFragment: a loading indicator, a dot bouncing in the middle. It bounces
// while shown in a window (it starts by itself when attached visible); startAnimation / stopAnimation start
// and stop it.
public class LoadingView extends FrameLayout {

	private static final int DOT_COLOR = 0xFFFF7F27;

	private View dot;

	private ObjectAnimator bounce = null;

	public LoadingView(Context context) {
		super(context);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		ShapeDrawable shape = new ShapeDrawable(new OvalShape());
		shape.getPaint().setColor(DOT_COLOR);
		dot = new View(getContext());
		dot.setBackgroundDrawable(shape);
		int size = (int) (14 * density);
		addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
	}

	public void startAnimation() {
		if (bounce == null) {
			float height = 24 * getResources().getDisplayMetrics().density;
			bounce = ObjectAnimator.ofFloat(dot, "translationY", 0, -height);
			bounce.setDuration(450);
			bounce.setRepeatMode(ValueAnimator.REVERSE);
			bounce.setRepeatCount(ValueAnimator.INFINITE);
			bounce.setInterpolator(new DecelerateInterpolator());
		}
		if (!bounce.isStarted()) {
			bounce.start();
		}
	}

	public void stopAnimation() {
		if (bounce != null) {
			bounce.cancel();
		}
		dot.setTranslationY(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == VISIBLE) {
			startAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}
}
