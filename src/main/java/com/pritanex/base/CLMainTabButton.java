package com.pritanex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.skyours.tourguide.R;

/**
 * 首页底部的Tab按钮：文字和图标(android:text、android:drawableTop)，
 * 选中状态用selected表示(图标和文字颜色可用state_selected选择器)，右上角可显示新消息小红点
 */
public class CLMainTabButton extends TextView {
	private boolean showRedCircle = false;
	private Paint circlePaint = null;
	private float radius = 0;

	public CLMainTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(getResources().getColor(R.color.pure_f54e45));
	}

	/**
	 * 设置是否选中
	 */
	public void setCheckState(boolean checked) {
		setSelected(checked);
	}

	/**
	 * 设置是否显示小红点
	 */
	public void setIsShowRedCircle(boolean show) {
		showRedCircle = show;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showRedCircle) {
			// 画在宽度的四分之三处、靠近顶部(图标的右上角)
			float cx = getWidth() * 0.75f;
			float cy = getPaddingTop() + radius * 2;
			canvas.drawCircle(cx, cy, radius, circlePaint);
		}
	}
}
