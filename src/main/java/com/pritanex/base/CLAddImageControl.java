/*
 * Shows an image slot that displays either a placeholder icon or a loaded image, never both.
 * setBitmapSource switches between the two states, and getISImage reports which one is showing.
 * The listener is only stored for callers to read back.
 */
package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pritanex.base.imageview.CLGlideImageView;
import com.skyours.tourguide.R;

import java.util.List;

/**
 *
 * 上传图片 外在表现自定义
 */
public class CLAddImageControl extends FrameLayout {
	protected Context context = null;
	protected List<String> images = null;
	protected CLGlideImageView imageView = null;
	protected ImageAddListener listener = null;
	protected View iconView = null;

	public CLAddImageControl(Context context) {
		super(context);
		init(context);
	}

	public CLAddImageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLAddImageControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The layout is inflated without a parent and then added as the only child. The image starts
	 * hidden, with a default drawable, so the icon shows first.
	 */
	protected void init(Context context) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(
				R.layout.add_pictures_layout, null, false);
		iconView = root.findViewById(R.id.id_id_add_pictures_layout_icon);
		imageView = (CLGlideImageView) root.findViewById(R.id.id_add_pictures_layout_image);
		imageView.setVisibility(View.GONE);
		imageView.setDefaultId(R.drawable.default_chart);
		addView(root);
	}

	/**
	 * True only after setBitmapSource was last given a non-null source, since that is the only
	 * path that makes the image visible.
	 */
	public Boolean getISImage() {
		if (imageView.getVisibility() == VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	public ImageAddListener getListener() {
		return listener;
	}

	/**
	 * A null source resets the image, hides it and brings the icon back. A non-null source hides
	 * the icon and shows the image. resetLoading runs in both branches before anything new is
	 * shown.
	 */
	public void setBitmapSource(Object source) {
		if (source != null) {
			setIconViewVisibility(View.GONE);
		} else {
			setIconViewVisibility(View.VISIBLE);
		}
		if(imageView != null && source != null){
			imageView.setVisibility(VISIBLE);
			imageView.resetLoading();
			imageView.setBitmapSource(source);
		}else if(imageView != null){
			imageView.resetLoading();
			imageView.setVisibility(GONE);
		}
	}

	public void setIconViewBackgroundResource(int ResId) {
		iconView.setBackgroundResource(ResId);
	}

	public void setIconViewVisibility(int visibility) {
		iconView.setVisibility(visibility);
	}

	public void setOnAddImageSuccessListener(ImageAddListener listener) {
		this.listener = listener;
	}

	public static interface ImageAddListener {

	}

}
