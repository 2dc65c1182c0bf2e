package com.pritanex.base.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pritanex.utils.AppConfig;
import com.skyours.tourguide.R;

/**
 * 显示网络或本地图片的ImageView：加载完成前显示默认图，图片由AppConfig.bitmapUtils加载
 */
public class CLGlideImageView extends ImageView {
	// 默认图
	protected int defaultId = R.drawable.default_chart;
	// 当前加载的图片地址
	private String source = null;
	// 已加载的图片
	private Bitmap loadedBitmap = null;
	// 固定显示尺寸(setSize)，为0时按布局测量
	private int fixedWidth = 0;
	private int fixedHeight = 0;

	public CLGlideImageView(Context context) {
		super(context);
	}

	public CLGlideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultId(int resId) {
		defaultId = resId;
	}

	/**
	 * 重置状态：丢弃当前图片，显示默认图(列表项复用时调用)
	 */
	public void resetLoading() {
		source = null;
		showDefault();
	}

	/**
	 * 设置图片来源：图片资源id，或网络地址/本地文件路径；为空时显示默认图
	 */
	public void setBitmapSource(Object src) {
		if (src instanceof Integer) {
			source = null;
			setImageResource((Integer) src);
			return;
		}
		String path = src == null ? "" : src.toString();
		if (TextUtils.isEmpty(path) || "null".equals(path)) {
			resetLoading();
			return;
		}
		if (path.equals(source)) {
			return;
		}
		source = path;
		showDefault();
		if (AppConfig.bitmapUtils != null) {
			AppConfig.bitmapUtils.display(this, path);
		}
	}

	/**
	 * 加载完成的图片，未加载完成时为null
	 */
	public Bitmap getBitmap() {
		return loadedBitmap;
	}

	/**
	 * 设置固定显示尺寸(px)
	 */
	public void setSize(int width, int height) {
		fixedWidth = width;
		fixedHeight = height;
		setAdjustViewBounds(false);
		requestLayout();
	}

	/**
	 * 设置显示方式：0 取消固定尺寸，按图片比例自适应
	 */
	public void setImagemode(int mode) {
		if (mode == 0) {
			fixedWidth = 0;
			fixedHeight = 0;
			setAdjustViewBounds(true);
			requestLayout();
		}
	}

	/**
	 * 图片加载完成时由加载器调用；已重置(没有要加载的地址)时丢弃迟到的图片
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		if (source == null) {
			return;
		}
		super.setImageBitmap(bm);
		loadedBitmap = bm;
	}

	private void showDefault() {
		if (defaultId != 0) {
			setImageResource(defaultId);
		} else {
			setImageDrawable(null);
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		loadedBitmap = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (fixedWidth > 0 && fixedHeight > 0) {
			setMeasuredDimension(fixedWidth, fixedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
