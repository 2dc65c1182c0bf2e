package com.pritanex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的文字选择器：选中项在中间放大显示，上下拖动换项，松手后回调选中的文字
 */
public class CLPickerView extends View {
	// 中间项上下各显示的项数
	private static final int SIDE_COUNT = 2;

	private List<String> data = new ArrayList<String>();
	private int selected = 0;
	private float moveOffset = 0;
	private float lastY = 0;
	private Paint paint = null;
	private int normalColor;
	private int selectedColor;
	private OnSelectListener selectListener = null;

	public CLPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		normalColor = getResources().getColor(R.color.pure_999999);
		selectedColor = getResources().getColor(R.color.pure_81d8d0);
	}

	/**
	 * 设置数据，默认选中中间一项
	 */
	public void setData(List<String> list) {
		data = list != null ? list : new ArrayList<String>();
		selected = data.size() / 2;
		moveOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

	private float getItemHeight() {
		return getHeight() / (SIDE_COUNT * 2f + 1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data.isEmpty() || getHeight() == 0) {
			return;
		}
		float itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float maxSize = itemHeight * 0.6f;
		float minSize = itemHeight * 0.35f;
		for (int i = -SIDE_COUNT - 1; i <= SIDE_COUNT + 1; i++) {
			int index = selected + i;
			if (index < 0 || index >= data.size()) {
				continue;
			}
			float y = centerY + i * itemHeight + moveOffset;
			// 离中间越远字越小越淡
			float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (centerY));
			paint.setTextSize(minSize + (maxSize - minSize) * scale);
			paint.setColor(i == 0 ? selectedColor : normalColor);
			paint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = paint.getFontMetrics();
			float baseline = y - (fm.ascent + fm.descent) / 2f;
			canvas.drawText(data.get(index), getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (data.isEmpty()) {
			return super.onTouchEvent(event);
		}
		float itemHeight = getItemHeight();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				moveOffset += event.getY() - lastY;
				lastY = event.getY();
				// 向下拖过半项选上一项，向上拖过半项选下一项
				while (moveOffset > itemHeight / 2 && selected > 0) {
					selected--;
					moveOffset -= itemHeight;
				}
				while (moveOffset < -itemHeight / 2 && selected < data.size() - 1) {
					selected++;
					moveOffset += itemHeight;
				}
				moveOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, moveOffset));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moveOffset = 0;
				invalidate();
				if (selectListener != null) {
					selectListener.onSelect(data.get(selected));
				}
				break;
		}
		return true;
	}

	/**
	 * 选中回调
	 */
	public interface OnSelectListener {
		void onSelect(String text);
	}
}
