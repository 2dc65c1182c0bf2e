package com.pritanex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.skyours.tourguide.R;

/**
 * 网页加载中的占位图形：居中的一排圆点
 */
public class CLMetaballView extends View {
	private static final int BALL_COUNT = 3;
	private Paint paint = null;
	private float radius = 0;

	public CLMetaballView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 5 * getResources().getDisplayMetrics().density;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.pure_81d8d0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float spacing = radius * 3;
		float startX = getWidth() / 2f - spacing * (BALL_COUNT - 1) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < BALL_COUNT; i++) {
			canvas.drawCircle(startX + i * spacing, cy, radius, paint);
		}
	}
}
