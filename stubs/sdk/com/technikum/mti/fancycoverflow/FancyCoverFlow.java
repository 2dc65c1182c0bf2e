package com.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

// Stand-in for the FancyCoverFlow library (com.technikum.mti.fancycoverflow.FancyCoverFlow), written from
// CLSelectionGuideActivity and GuideCoverFlowAdapter: a Gallery whose covers change with their distance from
// the middle: unselected covers are scaled (setUnselectedScale, shrinking toward setScaleDownGravity of their
// height), faded (setUnselectedAlpha), desaturated (setUnselectedSaturation) and turned about the vertical
// axis (setMaxRotation, degrees). The effect is full at setActionDistance px from the middle
// (Integer.MAX_VALUE: half of the flow's width plus the cover's width). a_2 is its layout params.
// The left / right keys move the selection one cover at once (no fling), so a caller stepping it on a timer
// (CLSelectionGuideActivity) reads the new selection right after the key.
public class FancyCoverFlow extends Gallery {

	public static class a_2 extends Gallery.LayoutParams {

		public a_2(int width, int height) {
			super(width, height);
		}
	}

	private static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

	private float unselectedAlpha = 1.0f;

	private float unselectedSaturation = 1.0f;

	private float unselectedScale = 0.75f;

	private float scaleDownGravity = 0.5f;

	private int maxRotation = 75;

	private int actionDistance = ACTION_DISTANCE_AUTO;

	private final Camera camera = new Camera();

	private final ColorMatrix colorMatrix = new ColorMatrix();

	private final Paint saturationPaint = new Paint();

	public FancyCoverFlow(Context context) {
		super(context);
		init();
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setStaticTransformationsEnabled(true);
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedSaturation(float saturation) {
		unselectedSaturation = saturation;
	}

	public void setUnselectedScale(float scale) {
		unselectedScale = scale;
	}

	public void setScaleDownGravity(float gravity) {
		scaleDownGravity = gravity;
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	public void setActionDistance(int distance) {
		actionDistance = distance;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return moveSelection(-1);
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return moveSelection(1);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	private boolean moveSelection(int step) {
		int target = getSelectedItemPosition() + step;
		if (target < 0 || target >= getCount()) {
			return false;
		}
		setSelection(target, false);
		return true;
	}

	/**
	 * How far the child is from the middle: -1 (full effect, left) .. 0 (middle) .. 1 (full effect, right).
	 */
	private float effectOf(View child) {
		int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int distance = (actionDistance == ACTION_DISTANCE_AUTO) ? (getWidth() + child.getWidth()) / 2 : actionDistance;
		if (distance <= 0) {
			return 0;
		}
		return Math.max(-1f, Math.min(1f, (childCenter - center) / (float) distance));
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		float effect = effectOf(child);
		float amount = Math.abs(effect);
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1.0f - (1.0f - unselectedAlpha) * amount);

		Matrix matrix = t.getMatrix();
		float halfWidth = child.getWidth() / 2f;
		float halfHeight = child.getHeight() / 2f;
		if (maxRotation != 0 && amount > 0) {
			camera.save();
			camera.rotateY(-effect * maxRotation);
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-halfWidth, -halfHeight);
			matrix.postTranslate(halfWidth, halfHeight);
		}
		float scale = 1.0f - (1.0f - unselectedScale) * amount;
		if (scale != 1.0f) {
			matrix.postScale(scale, scale, halfWidth, child.getHeight() * scaleDownGravity);
		}
		return true;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		float amount = Math.abs(effectOf(child));
		if (unselectedSaturation == 1.0f || amount == 0) {
			return super.drawChild(canvas, child, drawingTime);
		}
		colorMatrix.setSaturation(1.0f - (1.0f - unselectedSaturation) * amount);
		saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), saturationPaint);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return more;
	}
}
