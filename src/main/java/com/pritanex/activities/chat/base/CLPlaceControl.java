package com.pritanex.activities.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;

public class CLPlaceControl extends FrameLayout {

	private Context context = null;

	// 地图图片
	private CLGlideImageView mapImage = null;

	// 地址文本控件
	private TextView addressText = null;

	// 纬度
	private double latitude = 0;

	// 经度
	private double longitude = 0;

	public CLPlaceControl(Context context) {
		super(context);

		initViews(context);
	}

	public CLPlaceControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public CLPlaceControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(Context context) {
		this.context = context;

		// WRAP_CONTENT lets the place card size to its map image and address, unlike the full-size
		// chat item.
		FrameLayout.LayoutParams viewParam = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.place_control,
				null, false);
		addView(view, viewParam);

		// 地图图片
		mapImage = (CLGlideImageView) view
				.findViewById(R.id.id_place_control_imageview);

		addressText = (TextView) view
				.findViewById(R.id.id_place_control_textview);

	}

	/**
	 * Read back from the text view, so it returns whatever setPlaceData last displayed.
	 */
	public String getAddress() {
		return addressText.getText().toString();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 设置数据
	 * 
	 * @param values
	 */
	public void setPlaceData(String values) {
		// 格式：图片url&#!经度;纬度&#!地址

		String[] placeValues = values.split("&#!", 3);

		// The message must look like "mapUrl&#!longitude;latitude&#!address", longitude first;
		// fewer parts throw. Limit 3 keeps any "&#!" inside the address. Example:
		// "...&#!116.4;39.9&#!..." gives longitude 116.4, latitude 39.9.
		String[] arg = placeValues[1].split(";", 2);

		latitude = NumberUtils.parseDouble(arg[1]);

		longitude = NumberUtils.parseDouble(arg[0]);

		// 初始化
		mapImage.resetLoading();

		// 设置图片
		mapImage.setBitmapSource(placeValues[0]);

		// 设置地址
		addressText.setText(placeValues[2]);

	}

}
