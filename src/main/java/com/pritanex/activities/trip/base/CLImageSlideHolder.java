/*
 * Shows one guide as a card: it inflates the guide item layout into itself, and setData fills the
 * head image, name and signature from a CLGuideDataInfo. It also draws a star rating parsed from
 * the guide's sysNum value into the star image views it collected at inflation.
 */
package com.pritanex.activities.trip.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;

import java.util.ArrayList;

public class CLImageSlideHolder extends FrameLayout {
	private CLGlideHeadImageView headImageView = null;
	private TextView nameView = null;
	private TextView introduceView = null;

	private LinearLayout starLayout = null;
	/**
	 * Every child of the star layout, in layout order; the rating code fills them by position.
	 */
	private ArrayList<ImageView> starViews = null; 

	private Context context = null;
	private CLGuideDataInfo guideDataInfo = null;

	public CLImageSlideHolder(Context context) {
		super(context);
		initViews(context);
	}

	public CLImageSlideHolder(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public CLImageSlideHolder(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initViews(Context ctx) {
		context = ctx;
		View view = View.inflate(context, R.layout.selection_guide_item, null);
		addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		headImageView = (CLGlideHeadImageView) view.findViewById(R.id.id_selection_guide_item_headimageview);
		nameView = (TextView) view.findViewById(R.id.id_selection_guide_item_name_text);
		introduceView = (TextView) view.findViewById(R.id.id_selection_guide_item_introduce_textview);
		starLayout = (LinearLayout) view.findViewById(R.id.id_selection_guide_item_star_layout);
		starViews = new ArrayList<ImageView>();
		// Each child of the star layout is cast to ImageView, so that layout must hold only image
		// views.
		int count = starLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			starViews.add((ImageView) starLayout.getChildAt(i));
		}
	}

	public CLGuideDataInfo getGuideDataInfo() {
		return guideDataInfo;
	}

	public void setData(CLGuideDataInfo guideDataInfo) {
		this.guideDataInfo = guideDataInfo;
		headImageView.resetLoading();
		// Concatenating with an empty string turns a null value into the text "null" instead of
		// passing null on.
		headImageView.setBitmapSource(guideDataInfo.getBackImg() + "");
		nameView.setText(guideDataInfo.getName() + "");
		introduceView.setText(guideDataInfo.getSignature() + "");
		
		// sysNum is "<full stars>.<half star>"
		String sysNumStr = guideDataInfo.getSysNum() + "";
		ArrayList<ImageView> stars = starViews;
		// A limit of 2 splits only at the first dot: "3.5" gives ["3", "5"]. A value with no dot,
		// such as "4", returns here before the reset below, so the stars keep the images from the
		// previous guide.
		String[] temp = sysNumStr.split("\\.", 2);
		if (temp.length < 2) {
			return;
		}
		int star = NumberUtils.parseInt(temp[0] + "");
		int half_star = NumberUtils.parseInt(temp[1] + "");
		// Reset every star to the empty icon first, because a reused card would otherwise keep
		// stars from its earlier guide.
		for (ImageView starView : stars) {
			starView.setImageResource(R.drawable.evaluate_icon_3);
		}
		int reader_star = 0;
		for (; reader_star < star; reader_star++) {
			stars.get(reader_star).setImageResource(R.drawable.evaluate_icon_1);
		}
		// After the loop, reader_star equals the full-star count. Any nonzero digit after the dot
		// draws one half star in the next slot: "3.5" fills three stars and half-fills the fourth,
		// while "3.0" fills three.
		if ((half_star >= 1) && (reader_star < 5)) {
			stars.get(reader_star).setImageResource(R.drawable.evaluate_icon_2);
		}
	}
}
