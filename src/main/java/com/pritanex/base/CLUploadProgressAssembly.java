package com.pritanex.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上传进度遮罩：设置进度时显示(盖住界面，拦截点击)，上传结束后隐藏
 */
public class CLUploadProgressAssembly extends FrameLayout {
	private ProgressBar progressBar = null;
	private TextView percentText = null;

	public CLUploadProgressAssembly(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		setBackgroundColor(0x80000000);
		setClickable(true);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		box.addView(progressBar, new LinearLayout.LayoutParams((int) (200 * density), LinearLayout.LayoutParams.WRAP_CONTENT));

		percentText = new TextView(context);
		percentText.setTextColor(Color.WHITE);
		box.addView(percentText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(GONE);
	}

	/**
	 * 显示并设置进度(0-100)
	 */
	public void setProgress(int progress) {
		progress = Math.max(0, Math.min(100, progress));
		progressBar.setProgress(progress);
		percentText.setText(progress + "%");
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	/**
	 * 是否正在显示(上传中)
	 */
	public boolean getViewShow() {
		return getVisibility() == VISIBLE;
	}
}
