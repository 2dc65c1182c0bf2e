package com.pritanex.base.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.skyours.tourguide.R;

/**
 * 圆形头像：按控件大小裁成圆形显示，默认图为默认头像
 */
public class CLGlideHeadImageView extends CLGlideImageView {
	private Path clipPath = new Path();

	public CLGlideHeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultId = R.drawable.person_head;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
