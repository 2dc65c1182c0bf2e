/*
 * A read-only travel-note card showing up to six scaled images, the place name and an optional
 * description. init collects the CLGlideImageView children of one row layout, hidden, and reads
 * the reference width from a dimension resource. setItemData then parses the note's packed image
 * string and reveals one view per well-formed entry.
 */
package com.pritanex.activities.travels.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;

import java.util.ArrayList;

public class CLTravelNotesProjectItem extends FrameLayout {
	private Context context = null;
	// 景色图片
	private ArrayList<CLGlideImageView> images = null;
	// 景点文本
	private TextView placeText = null;
	// 景色描述
	private TextView describeText = null;

	private CLTravelNoteInfos travelNote = null;
	/**
	 * The default 720 is replaced in init by the ratio_656px dimension, which is the width every
	 * image is scaled to.
	 */
	private float referenceWidth = 720;

	public CLTravelNotesProjectItem(Context context) {
		super(context);
		init(context);
	}

	public CLTravelNotesProjectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLTravelNotesProjectItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.travel_notes_project_item, null, false);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout father = (LinearLayout) view.findViewById(R.id.idid_travel_notes_project_item_linearlayout);
		collectImageViews(father);
		placeText = (TextView) view.findViewById(R.id.id_travel_notes_project_item_place_textview);
		describeText = (TextView) view.findViewById(R.id.id_travel_notes_project_item_describe_textview);
		referenceWidth = context.getResources().getDimension(R.dimen.ratio_656px);
	}

	private void collectImageViews(LinearLayout father) {
		if (images == null)
			images = new ArrayList<CLGlideImageView>();
		int childCount = father.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = father.getChildAt(i);
			if (v == null)
				continue;
			if (v instanceof CLGlideImageView) {
				CLGlideImageView image = (CLGlideImageView) v;
				// Starts hidden; setImageUrls reveals views entry by entry.
				image.setVisibility(View.GONE);
				images.add(image);
			}
		}
	}

	// 格式：图片地址!##!宽;高，多张图片以逗号分隔
	private void setImageUrls(String totalStr) {
		if (!TextUtils.isEmpty(totalStr)) {
			String[] imagesArray = totalStr.split(",");
			// At most six entries are shown, and images.get(i) requires the row to hold at least
			// that many image views.
			int imageCount = (imagesArray.length > 6 ? 6 : imagesArray.length);
			// 初始化的时候先所有图片隐藏，根据数据显示对应数量图片
			for (CLGlideImageView image : images) {
				image.setVisibility(View.GONE);
			}
			for (int i = 0; i < imageCount; i++) {
				CLGlideImageView image = images.get(i);
				String[] paths = imagesArray[i].split("!##!", 2);
				// An entry without the !##! separator is skipped, and its view stays hidden.
				if (paths.length < 2) {
					continue;
				} else {
					String sBuilder = paths[1] + "";
					if (sBuilder.equals("null")) {
						sBuilder = "720;1280";
					} else {
						if (sBuilder.indexOf("http://") != -1) {
							sBuilder = sBuilder.substring(0, sBuilder.indexOf("http://"));
						}
					}
					String[] widths = sBuilder.split(";", 2);
					int w = (int) NumberUtils.parseDouble(widths[0]);
					int h = (int) NumberUtils.parseDouble(widths[1]);
					double scale = 1;// 缩放比例
					// Any width other than the reference is scaled to it, keeping the aspect
					// ratio. Example: with reference 600, size 1200;800 gives scale 0.5 and a
					// 600×400 view. A negative width gives a negative scale, which is reset to 1.
					if (w > referenceWidth || w < referenceWidth) {// 大图缩小，小图放大
						scale = referenceWidth / w;
					}
					if (scale <= 0)
						scale = 1;
					image.resetLoading();
					image.setSize((int) Math.ceil(w * scale), (int) Math.ceil(h * scale));
					image.setBitmapSource(paths[0] + "");
					image.setVisibility(View.VISIBLE);
				}
			}
		} else {
			for (CLGlideImageView image : images) {
				image.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置当前项数据
	 */
	public void setItemData(CLTravelNoteInfos data) {
		travelNote = data;
		setImageUrls(data.getInfoImgs());
		String place = data.getInfoPlace();
		// An empty place clears the text rather than keeping the previous value, while an empty
		// description hides its view.
		if (TextUtils.isEmpty(place)) {
			placeText.setText("");
		} else {
			placeText.setText(place);
		}
		String pStr = data.getInfoDesc();
		if (TextUtils.isEmpty(pStr)) {
			describeText.setVisibility(View.GONE);
		} else {
			describeText.setVisibility(View.VISIBLE);
			describeText.setText(data.getInfoDesc());
		}
	}
}
