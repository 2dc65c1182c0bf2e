/*
 * Renders one review entry. init inflates the layout once, collects the star icons and six
 * thumbnail views into lists, and hides the image rows. bind fills the text fields, lights stars
 * from the overall score, turns three sub-ratings into labels and shows one thumbnail per image
 * URL. Each bind rebuilds imageUrls, and onClick passes that list with the tapped thumbnail's
 * index tag to the picture preview, so previews follow the most recently bound review.
 */
package com.pritanex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.comment.CLAppraiseEnts;
import com.pritanex.network.netdata.comment.CLImgesEnts;
import com.pritanex.utils.NumberUtils;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class AppraiseView extends LinearLayout
		implements android.view.View.OnClickListener
{
	/**
	 * Star icons in layout order, filled by collectStars; setStars lights them from the front.
	 */
	private List<ImageView> stars = null;

	private Context context = null;
	private CLGlideHeadImageView headImage = null;
	private TextView contentText = null;
	private TextView nameText = null;
	private TextView lookTimeText;
	private TextView lookTypeText;
	private TextView creamText;
	private TextView serviceText;
	private TextView attitudeText;
	private TextView scheduleText;

	private LinearLayout imageLayout1 = null;
	private LinearLayout imageLayout2 = null;

	private List<CLGlideImageView> imageViews = null;
	/**
	 * Rebuilt on every bind from the review's image list and read by onClick for the preview.
	 */
	private ArrayList<String> imageUrls = null;
	private CLAppraiseEnts appraisal = null;
	private List<CLImgesEnts> images = null;
	
	public AppraiseView(Context context)
	{
		super(context);
		this.init(context);
	}

	/**
	 * Maps a sub-rating of 1 to 5 to its display label; 0, negatives and values above 5 fall to
	 * the default, which returns the same label as 1.
	 */
	private String ratingLabel(int rating)
	{
		switch (rating)
		{
		case 1:
			return "不满意";
		case 2:
			return "一般";
		case 3:
			return "比较满意";
		case 4:
			return "满意";
		case 5:
			return "非常满意";
		default:
				return "不满意";
		}
	}
	
	/**
	 * 点亮前 num 颗星，其余置灰
	 * 
	 */
	private void setStars(int num,List<ImageView> stars2) 
	{
		// For example, num 3 with five stars gives star_checked at indexes 0 to 2 and
		// star_unchecked at 3 and 4; num 0 or below greys all of them, and num above the size
		// lights all.
		if (stars2 != null)
		{
			for (int i = 0; i < stars2.size(); i++)
			{
				ImageView img = stars2.get(i);
				if (i < num)
				{
					img.setImageResource(R.drawable.star_checked);
				} else
				{
					img.setImageResource(R.drawable.star_unchecked);
				}
			}
		}
	}
	
	private void collectStars(LinearLayout l, List<ImageView> stars2)
	{
		if (stars2 != null)
		{
			// Every child of the star row is cast to ImageView and appended in order, so the star
			// layout must hold only image views.
			int count = l.getChildCount();
			for (int i = 0; i < count; i++)
			{
				ImageView view = (ImageView) l.getChildAt(i);
				if (view != null)
					stars2.add(view);
			}
		}
	}
	private void loadImageUrls(List<CLImgesEnts> imgs)
	{
		// A fresh list on each call, so URLs of an earlier review do not linger; a null or empty
		// list leaves it empty.
		imageUrls = new ArrayList<String>();
		if (imgs != null && imgs.size() > 0)
		{
			for (int i = 0; i < imgs.size(); ++i)
			{
				String url = (imgs.get(i)).getImgUrl();
				imageUrls.add(url);
			}
		}
	}
	public void init(Context context)
	{
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.butler_imageview_add, null, false);
		this.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		headImage = (CLGlideHeadImageView) view
				.findViewById(R.id.tourist_image_head);
		nameText=(TextView) view.findViewById(R.id.tourist_name);
		// This lookup runs on this view rather than on the inflated one, which works only because
		// addView has already attached the inflated layout.
		LinearLayout stars_laout = (LinearLayout) findViewById(R.id.id_butler_imageview_add_star_layout);
		contentText = (TextView) view.findViewById(R.id.content_text);
		lookTimeText=(TextView) view.findViewById(R.id.tourist_text_look_time);
		lookTypeText=(TextView) view.findViewById(R.id.tourist_text_look_type);
		creamText=(TextView)view.findViewById(R.id.tourist_text_look);
		serviceText=(TextView)view.findViewById(R.id.tourist_text_service);
		attitudeText=(TextView)view.findViewById(R.id.tourist_text_service_taidu);
		scheduleText=(TextView)view.findViewById(R.id.tourist_text_shcedu);
		imageLayout1 = (LinearLayout) view
				.findViewById(R.id.id_post_control_image_layout_1);
		imageLayout2 = (LinearLayout) view
				.findViewById(R.id.id_post_control_image_layout_2);

		imageLayout1.setVisibility(View.GONE);
		imageLayout2.setVisibility(View.GONE);

		stars = new ArrayList<ImageView>();
		imageViews = new ArrayList<CLGlideImageView>();
		collectStars(stars_laout, stars);
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_0));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_1));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_2));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_3));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_4));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_5));

		// Each thumbnail's tag is its position 0 to 5, which onClick parses back to choose the
		// preview's starting image.
		int i = 0;
		for (CLGlideImageView imageView : imageViews)
		{
			imageView.setVisibility(View.GONE);
			imageView.setTag(i);
			imageView.setOnClickListener(this);
			i++;
		}
		
		this.setOnClickListener(this);
	}

	public void bind(CLAppraiseEnts appraisal, Boolean bExtendable)
	{
		if (appraisal != null)
		{
			this.appraisal = appraisal;

			headImage.resetLoading();
			headImage.setBitmapSource(appraisal.getAppraImgs());
			contentText.setText(appraisal.getContent());
			nameText.setText(appraisal.getAppraName());
			setStars(appraisal.getSynthAppraise(), stars);
			
			lookTimeText.setText(appraisal.getCreateTime());

			lookTypeText.setText(appraisal.getPlayType());
			
			// Only a cream value of exactly 1 shows the marker; any other value hides it.
			if(appraisal.getCream()==1){
				creamText.setVisibility(View.VISIBLE);
			}
			else {
				creamText.setVisibility(View.GONE);
			}
			serviceText.setText(ratingLabel(appraisal.getGuidService()));
			
			attitudeText.setText(ratingLabel(appraisal.getGuidAttitude()));
			
			scheduleText.setText(ratingLabel(appraisal.getRoadArrange()));
			// The second thumbnail row first follows bExtendable; the count check below can only
			// show it again, not hide it.
			imageLayout2.setVisibility(bExtendable ? View.VISIBLE : View.GONE);

			images = appraisal.getImgesEnts();

			loadImageUrls(images);

			if (imageUrls != null)
			{
				int count = imageUrls.size();
				if (count > 0)
				{
					imageLayout1.setVisibility(View.VISIBLE);
				}

				// For example, 4 URLs with bExtendable true show both rows, load thumbnails 0 to 3
				// and hide 4 and 5; 2 URLs show only thumbnails 0 and 1.
				if (count > 3
						&& bExtendable)
				{
					imageLayout2.setVisibility(View.VISIBLE);
				}

				int index = 0;
				for (CLGlideImageView imageView : imageViews)
				{
					// Hiding first keeps thumbnails beyond the new count from showing images of an
					// earlier review.
					imageView.setVisibility(View.GONE);
					if (index < count)
					{
						imageView.setVisibility(View.VISIBLE);
						String url = imageUrls.get(index);
						imageView.resetLoading();
						imageView.setBitmapSource(url);
					}
					index++;
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the six thumbnails act; clicks on the whole view, registered in init, reach the
		// default branch and do nothing.
		switch (v.getId())
		{
		case R.id.id_post_control_image_0:
		case R.id.id_post_control_image_1:
		case R.id.id_post_control_image_2:
		case R.id.id_post_control_image_3:
		case R.id.id_post_control_image_4:
		case R.id.id_post_control_image_5:
			PictureSelector.getInstance().preview(imageUrls,
					NumberUtils.parseInt(v.getTag() + ""));
			break;

		default:
			break;
		}
	}
}
