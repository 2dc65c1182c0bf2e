/*
 * A travel-note variant of the add-image control that builds its own layout into the fields
 * inherited from CLAddImageControl.
 */
package com.pritanex.activities.travels.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pritanex.base.CLAddImageControl;
import com.pritanex.base.imageview.CLGlideImageView;
import com.skyours.tourguide.R;

public class CLTravelsAddImageControl extends CLAddImageControl {

	public CLTravelsAddImageControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CLTravelsAddImageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CLTravelsAddImageControl(Context context) {
		super(context);
	}

	/**
	 * Sets the inherited context, iconView and imageView from travels_add_pictures_layout and
	 * gives the image view default_chart as its placeholder. The layout is then added as the only
	 * child created here.
	 */
	@Override
	protected void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.travels_add_pictures_layout, null, false);
		iconView = view.findViewById(R.id.id_travels_add_pictures_layout_icon);
		imageView = (CLGlideImageView) view.findViewById(R.id.id_travels_add_pictures_layout_image);
		imageView.setDefaultId(R.drawable.default_chart);
		addView(view);
	}
}
